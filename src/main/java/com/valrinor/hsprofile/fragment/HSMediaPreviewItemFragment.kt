/*
 * Shows one media item full-screen, either as a video player or as a zoomable image loaded with
 * Phenix. newInstance stores the item in the fragment arguments, and onViewCreated reads it back
 * through initView and updateDetail. In the image path the load ticket is kept in a field, so a
 * repeated updateDetail does not start a second load, and onDestroyView cancels it. The load's
 * progress, failure and success listeners drive the tvProcess label over the image.
 */
package com.valrinor.hsprofile.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSImageStrategy
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentMediaPreviewDetailBinding
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.onClick
import com.talvario.android.common.videoCoverV2
import com.talvario.utils.ImageStrategyUtil
import com.talvario.utils.WindowUtils
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.PhenixTicket
import com.taobao.hsresource.R as ResourceR

class HSMediaPreviewItemFragment : Fragment(R.layout.fragment_media_preview_detail) {
    val itemBinding: FragmentMediaPreviewDetailBinding by viewBindings2(FragmentMediaPreviewDetailBinding::bind)
    private var pureMediaData: PureMediaImageData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Set only in updateDetail's image branch and cleared in onDestroyView, so each new view
     * starts its own load.
     */
    private var ticket: PhenixTicket? = null

    override fun onDestroyView() {
        // Stops any pending image load for this view before the view is torn down.
        ticket?.cancel()
        ticket = null
        super.onDestroyView()
    }

    fun initView() {
        // The safe call skips hiding the status bar when no insets controller is available.
        ViewCompat.getWindowInsetsController(itemBinding.root)?.hide(WindowInsetsCompat.Type.statusBars())
        // Any exception from updateDetail is logged here, and the views stay as far as it got.
        try {
            updateDetail()
        } catch (e: Exception) {
            Log.e("HSMediaPreviewItem", "updateDetail failed", e)
        }
    }

    /**
     * Any other type value, including unknown ones, takes the image branch.
     */
    private val TYPE_VIDEO = 2

    @SuppressLint("SuspiciousIndentation")
    fun updateDetail() {
        // The key must match the one newInstance writes. Missing arguments or a missing key leave
        // pureMediaData null, and no view is changed.
        pureMediaData = arguments?.getSerializableEx(
            "MEDIA_LIST_STRING",
            PureMediaImageData::class.java
        )
        pureMediaData?.apply {
            if (type == TYPE_VIDEO) {
                itemBinding.ffImage.visibility = View.INVISIBLE
                itemBinding.videoView.visibility = View.VISIBLE
                val layoutParams = itemBinding.videoView.layoutParams
                val dimen = (layoutParams as ConstraintLayout.LayoutParams)
                // A value such as "4:3" is used as-is. Values like "1.5", "0", empty or null fall
                // back to "16:9".
                if (!TextUtils.isEmpty(ratio) && ratio != "0") {

                    if (ratio.orEmpty().indexOf(":") > -1) {
                        dimen.dimensionRatio = ratio
                    } else {
                        dimen.dimensionRatio = "16:9"
                    }


                } else {
                    dimen.dimensionRatio = "16:9"
                }

                // Assigning the params back applies the new ratio to the player's layout.
                itemBinding.videoView.layoutParams = dimen
                itemBinding.videoView.setUp(
                    VideoListConfigParams(
                        url,
                        true,
                        0,
                        videoCoverV2(
                            url
                        )
                    )
                )
                // Playback starts at once, and each tap on the player calls start again.
                itemBinding.videoView.start()
                itemBinding.videoView.onClick {
                    itemBinding.videoView.start()
                }
            } else {
                itemBinding.ffImage.visibility = View.VISIBLE
                itemBinding.videoView.visibility = View.GONE
                // Resets zoom to 1 so the image opens unscaled.
                itemBinding.photoView.setScale(1f)
                val windowSize = WindowUtils.getWindowSize()
                // The window width is passed to getFinalUrl. The primary request uses the WebP
                // form from HSImageStrategy, and this URL is given as the secondary source.
                val finalUrl = ImageStrategyUtil.getFinalUrl(url, windowSize.x, 0)
                if (ticket == null) {
                    ticket = Phenix.instance().load(
                        HSImageStrategy.getInstance().useWebP(url)
                    )
                        .secondary(finalUrl)
                        .progressListener(1) {
                            // Progress runs from 0 to 1. For example, 0.42 shows "42%", and
                            // reaching 1 hides the label.
                            if (it.progress >= 1f) {
                                itemBinding.tvProcess.visibility = View.GONE
                            } else {
                                itemBinding.tvProcess.setText("${(it.progress * 100).toInt()}" + "%")
                            }
                            false
                        }
                        .failListener {
                            // On failure the label stays visible and shows the failure text
                            // instead of a percentage.
                            itemBinding.tvProcess.setText(getText(ResourceR.string.common_global_failure))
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

    companion object {

        /**
         * A null item is stored as is, and the fragment then shows nothing.
         */
        fun newInstance(pureMediaData: PureMediaImageData?): HSMediaPreviewItemFragment {
            return HSMediaPreviewItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MEDIA_LIST_STRING", pureMediaData)
                }
            }
        }

    }


}
