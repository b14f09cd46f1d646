/*
 * Shows one picture with a delete button and an overlay that reflects its upload status. setImage
 * loads the URL and records it in localPath. setUploadStatus switches the picture, error text,
 * loading cover, progress bar and background together. The two calls are independent, so setting
 * an image leaves the status unchanged.
 */
package com.allemex.businessimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allemex.businessimpl.R
import com.allemex.businessimpl.databinding.LayoutUploadImageViewBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

/**
 * Only the two-argument constructor exists, so the view can be inflated from layout XML but not
 * built with just a Context.
 */
class UploadImageView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val binding = LayoutUploadImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    var localPath: String? = null

    // 0 = failed, 1 = uploading, 2 = success
    var uploadImageStatus: Int = 1

    /**
     * init does not call setUploadStatus. Although uploadImageStatus starts at 1, the views show
     * whatever the inflated layout sets until the first status call.
     */
    init {
        binding.rlRoot.setOutlineCorner(6.toDp())
    }

    fun setOnDelClick(callback: () -> Unit) {
        binding.delete.onClick { callback() }
    }

    fun setUploadStatus(uploadStatus: Int) {
        this.uploadImageStatus = uploadStatus
        // Values other than 0, 1 and 2 still update uploadImageStatus but leave every view as it
        // was.
        when (uploadStatus) {
            1 -> {
                binding.imgPic.visibility = VISIBLE
                binding.tvStatusError.visibility = GONE
                binding.vLoading.visibility = VISIBLE
                binding.rlRoot.setBackgroundResource(R.drawable.hs_bg_round_6_f2f2f2)
                binding.progressBar.visibility = VISIBLE
            }

            2 -> {
                binding.imgPic.visibility = VISIBLE
                binding.tvStatusError.visibility = GONE
                binding.vLoading.visibility = GONE
                binding.rlRoot.setBackgroundResource(R.drawable.hs_bg_round_6_f2f2f2)

                binding.progressBar.visibility = GONE
            }

            0 -> {
                binding.imgPic.visibility = GONE
                binding.tvStatusError.visibility = VISIBLE
                binding.vLoading.visibility = GONE
                binding.rlRoot.setBackgroundResource(R.drawable.hs_bg_round_6_fa7326_error)
                binding.progressBar.visibility = GONE
            }
        }
    }

    fun setImage(imageUrl: String?) {
        binding.imgPic.setImageUrl(imageUrl)
        localPath = imageUrl
    }

    companion object
}
