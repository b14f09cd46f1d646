/*
 * Shows one media item full-screen inside a pager-style preview, hiding the status bar.
 * newInstance stores the media data and an index flag in the arguments. Each new view runs
 * onViewCreated, then initView, which reads those arguments, then updateDetail. updateDetail
 * either plays the item as a video, sized by its ratio, or loads it as a zoomable image. For
 * images, a progress label counts up as a percentage and is hidden on success. The ticket field
 * keeps the image from loading twice for the same view.
 */
package com.valrinor.hstoolv2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSImageStrategy
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.FragmentPreviewDetailBinding
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.onClick
import com.talvario.android.common.videoCoverV2
import com.talvario.utils.ImageStrategyUtil
import com.talvario.utils.WindowUtils
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.PhenixTicket

class HSPreviewItemFragment : Fragment(R.layout.fragment_preview_detail) {

    companion object {
        /**
         * The bundle keys must match the ones initView reads back, and the data travels as a
         * Serializable.
         */
        fun newInstance(pureMediaDataString: PureMediaImageData, isMediaIndex: Boolean): HSPreviewItemFragment =
            HSPreviewItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("PREVIEW_MEDIA_DATA_STRING", pureMediaDataString)
                    putBoolean("PREVIEW_IS_MEDIA_INDEX", isMediaIndex)
                }
            }
    }

    /**
     * The binding is valid only while the fragment's view exists, so it is first touched from
     * onViewCreated.
     */
    val itemBinding by viewBindings2(FragmentPreviewDetailBinding::bind)

    var data: PureMediaImageData? = null
    var isMediaIndex: Boolean = false

    /**
     * Any other type value is treated as an image.
     */
    val TYPE_VIDEO = 2 // 视频类型

    var ticket: PhenixTicket? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared for each new view, so a recreated view loads its image again instead of relying
        // on a request tied to the destroyed view.
        ticket = null
        initView()
    }

    fun initView() {
        data =
            arguments?.getSerializableEx(
                "PREVIEW_MEDIA_DATA_STRING",
                PureMediaImageData::class.java
            )
        // A missing key yields false.
        isMediaIndex =
            arguments?.getBoolean("PREVIEW_IS_MEDIA_INDEX") == true

        // 沉浸式全屏
        ViewCompat.getWindowInsetsController(itemBinding.root)?.hide(
            WindowInsetsCompat.Type.statusBars()
        )

        updateDetail()
    }

    /**
     * 刷新 详情内容
     */
    fun updateDetail() {
        // With no data nothing is shown, and both views keep their layout defaults.
        val currentData = data ?: return
        if (currentData.type == TYPE_VIDEO) {
            itemBinding.ffImage.visibility = View.INVISIBLE
            itemBinding.videoView.visibility = View.VISIBLE
            // 调整视频view 宽高比
            var ratio = data?.ratio ?: ""
            val layoutParams = itemBinding.videoView.layoutParams as ConstraintLayout.LayoutParams
            // A ratio is used only if it is non-empty, not "0" and contains a colon, so "4:3" is
            // applied while "" or "1.5" fall back to 16:9.
            if (!TextUtils.isEmpty(ratio) && ratio != "0" && ratio.indexOf(":") > -1) {
                layoutParams.dimensionRatio = ratio
            } else {
                layoutParams.dimensionRatio = "16:9"
            }
            // Reassigning the params makes the changed ratio take effect in the next layout.
            itemBinding.videoView.layoutParams = layoutParams

            itemBinding.videoView.setUp(
                VideoListConfigParams(
                    currentData.url,
                    true,
                    0,
                    currentData.url.videoCoverV2()
                )
            )
            // Playback begins as soon as the view is set up, with a cover taken from the same URL.
            itemBinding.videoView.start()
            itemBinding.videoView.onClick {
            }
        } else {
            itemBinding.ffImage.visibility = View.VISIBLE
            // The video view is GONE here but only INVISIBLE on the video path.
            itemBinding.videoView.visibility = View.GONE
            // Resets any zoom left over from before.
            itemBinding.photoView.setScale(1f)
            // 加载图片
            val windowSize = WindowUtils.getWindowSize()
            // Sizes the secondary URL to the window width; the height argument passes 0.
            val secondaryPath = ImageStrategyUtil.getFinalUrl(currentData.url, windowSize.x, 0)
            // The image request starts once per fragment view. Later calls to updateDetail
            // keep the first ticket and do not reload.
            if (ticket == null) {
                ticket = Phenix.instance()
                    .load(HSImageStrategy.getInstance().useWebP(currentData.url))
                    .secondary(secondaryPath)
                    .progressListener(1) {
                        // Progress runs from 0 to 1 and is shown truncated, so 0.456 shows "45%".
                        if (it.progress >= 1f) {
                            itemBinding.tvProcess.visibility = View.GONE
                        } else {
                            itemBinding.tvProcess.text = "${(it.progress * 100).toInt()}%"
                        }
                        false
                    }
                    .failListener {
                        // On failure the label stays visible and shows the failure text in place
                        // of the percentage.
                        itemBinding.tvProcess.text = getText(com.taobao.hsresource.R.string.common_global_failure)
                        false
                    }
                    .succListener {
                        itemBinding.tvProcess.visibility = View.GONE
                        false
                    }
                    .into(itemBinding.photoView)
            }
        }
    }
}
