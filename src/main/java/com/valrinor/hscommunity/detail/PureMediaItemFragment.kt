/*
 * Shows one entry of a media list as a full-screen page. The arguments carry the whole list as a
 * JSON string plus this page's index, and updateDetail parses them and binds either the video
 * player or the zoomable image view for that entry. onViewCreated clears the image ticket and runs
 * updateDetail, while onResume and onPause start and pause the video so that only a resumed page
 * plays. Any exception while parsing or binding is swallowed, which leaves the page as the layout
 * inflated it.
 */
package com.valrinor.hscommunity.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.HSImageStrategy
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hscommunity.databinding.FragmentDesignDetailItemLandBinding
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.onClick
import com.talvario.android.common.videoCoverV2
import com.talvario.base.components.BaseFragment
import com.talvario.utils.ImageStrategyUtil
import com.talvario.utils.WindowUtils
import com.taobao.hsresource.R
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.PhenixTicket

class PureMediaItemFragment :
    BaseFragment(com.valrinor.hscommunity.R.layout.fragment_design_detail_item_land) {


    companion object {
        /**
         * Both values go into the arguments bundle, so the page can be rebuilt from them when the
         * system recreates the fragment. The index picks which entry of the parsed images list
         * this page shows.
         */
        fun newInstance(index: Int, pureMediaDataString: String): PureMediaItemFragment {
            return PureMediaItemFragment().apply {
                arguments = Bundle().apply {
                    putString("pureMediaDataString", pureMediaDataString)
                    putInt("pureMediaIndex", index)
                }
            }
        }
    }


    /**
     * Handle of the image load started by updateDetail. While it is non-null, later updateDetail
     * calls do not start another load.
     */
    var ticket: PhenixTicket? = null
    var pureMediaData: PureMediaData? = null

    val itemBinding: FragmentDesignDetailItemLandBinding by viewBindings2(FragmentDesignDetailItemLandBinding::bind)
    /**
     * Entry type that marks a video; an entry with any other type is shown as an image.
     */
    val TYPE_VIDEO = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so that a recreated view loads its image again instead of relying on the handle
        // from the previous view.
        ticket = null
        initView()
    }

    fun initView() {
        updateDetail()
    }

    override fun onResume() {
        super.onResume()
        // Defaults to 0 when the arguments are missing, as updateDetail does, and getOrNull keeps
        // an out-of-range index from throwing.
        val index = arguments?.getInt("pureMediaIndex", 0) ?: 0
        // pureMediaData stays null until updateDetail has parsed it successfully, and in that case
        // nothing is started.
        if (pureMediaData?.images?.getOrNull(index)?.type == TYPE_VIDEO) {
            itemBinding.videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        itemBinding.videoView.pause()
    }

    fun updateDetail() {
        try {
            // If parsing yields null, the !! below throws and the catch leaves the page unbound.
            pureMediaData = JSON.parseObject(
                arguments?.getString("pureMediaDataString", "") ?: "", PureMediaData::class.java
            )
            val index = arguments?.getInt("pureMediaIndex", 0) ?: 0
            // An index outside the images list also throws here and is swallowed by the catch.
            val item = pureMediaData!!.images[index]
            if (item.type == TYPE_VIDEO) {
                itemBinding.ffImage.visibility = View.INVISIBLE
                itemBinding.videoView.visibility = View.VISIBLE
                val params = itemBinding.videoView.layoutParams as ConstraintLayout.LayoutParams
                // The ratio falls back to 16:9 when it is empty, "0" or has no colon. For example,
                // "4:3" is used as it is, while "1.5" becomes "16:9".
                if (TextUtils.isEmpty(item.ratio) || item.ratio == "0") {
                    params.dimensionRatio = "16:9"
                } else {
                    if ((item.ratio ?: "").indexOf(":") > -1) {
                        params.dimensionRatio = item.ratio
                    } else {
                        params.dimensionRatio = "16:9"
                    }
                }
                itemBinding.videoView.layoutParams = params
                itemBinding.videoView.setUp(
                    VideoListConfigParams(
                        item.url, true, 0,
                        item.url.videoCoverV2()
                    )
                )
                // Playback starts here only if the page is already resumed; otherwise onResume
                // starts it.
                if (isResumed) {
                    itemBinding.videoView.start()
                }
                // Tapping the player calls start again.
                itemBinding.videoView.onClick {
                    itemBinding.videoView.start()
                }
            } else {
                itemBinding.ffImage.visibility = View.VISIBLE
                itemBinding.videoView.visibility = View.GONE
                // Resets the zoom so a reused view does not keep an earlier scale.
                itemBinding.photoView.setScale(1f)
                val windowSize = WindowUtils.getWindowSize()
                // Builds a secondary URL sized to the window width, with 0 passed as the height.
                val finalUrl = ImageStrategyUtil.getFinalUrl(item.url, windowSize.x, 0)
                // Prevents a second load when updateDetail runs again, for example from the
                // activity's delayed call.
                if (ticket == null) {
                    ticket =
                        Phenix.instance().load(HSImageStrategy.getInstance().useWebP(item.url))
                            .secondary(finalUrl)
                            .progressListener(1) { event ->
                                if (event.progress >= 1) {
                                    itemBinding.tvProcess.visibility = View.GONE
                                    checkCallback(index)
                                } else {
                                    itemBinding.tvProcess.text =
                                        "${(event.progress * 100).toInt()}%"
                                }
                                false
                            }
                            .failListener {
                                // On failure the label stays visible and shows the failure text
                                // instead of a percentage.
                                itemBinding.tvProcess.text = getText(R.string.common_global_failure)
                                false
                            }
                            .succListener {
                                itemBinding.tvProcess.visibility = View.GONE
                                false
                            }
                            .into(itemBinding.photoView)
                }
                // Scheduled 500 ms later whether or not the image has finished loading.
                checkCallback(index, 500)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A positive delay posts the call to the photo view, so it runs on that view's thread after
     * the delay. A zero or negative delay runs it immediately.
     */
    fun checkCallback(pos: Int, delay: Long) {
        if (delay > 0) {
            itemBinding.photoView.postDelayed({
                checkCallback(pos)
            }, delay)
        } else {
            checkCallback(pos)
        }
    }

    fun checkCallback(pos: Int) {
    }
}
