/*
 * Shows one entry of a design detail's image and video list full-screen in landscape. The
 * companion factory stores the list position and the detail info in the arguments, and
 * onViewCreated reads them back through initView, which hides the status bar and calls
 * updateDetail. updateDetail sizes the root view from the entry's ratio, then either loads the
 * image into the photo view with a percentage progress label or sets up the video view. The ticket
 * field keeps an image from loading twice while a view exists, and the started field lets the
 * video auto-start at most once per fragment instance.
 */
package com.valrinor.hscommunity.detail

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSImageStrategy
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.FragmentDesignDetailItemLandBinding
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.onClick
import com.talvario.android.common.videoCoverV2
import com.talvario.utils.ImageStrategyUtil
import com.talvario.utils.WindowUtils
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.PhenixTicket

class DesignDetailItemLandFragment :
    Fragment(R.layout.fragment_design_detail_item_land) {

    val itemBinding by viewBindings2(FragmentDesignDetailItemLandBinding::bind)
    lateinit var designDetailInfo: DesignDetailInfo
    /**
     * Set only when an image load is issued. It is cleared in onViewCreated so that a recreated
     * view loads its image again.
     */
    var ticket: PhenixTicket? = null

    /**
     * This flag is not reset in onViewCreated, so a view rebuilt for the same fragment instance
     * sets up the video but does not start it.
     */
    var started = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticket = null
        initView()
    }

    fun initView() {
        // If the detail argument is absent, nothing is shown and designDetailInfo stays
        // uninitialized. updateDetail must only run after it is assigned.
        arguments?.getSerializableEx(
            "DESIGN_DETAIL_DATA",
            DesignDetailInfo::class.java
        )?.let {
            designDetailInfo = it
            ViewCompat.getWindowInsetsController(itemBinding.root)
                ?.hide(WindowInsetsCompat.Type.statusBars())
            updateDetail()
        }
    }

    fun updateDetail() {
        // The position defaults to 0 and must be a valid index into convertImgVideoList. A null
        // entry at that index leaves the view untouched.
        val position = arguments?.getInt("DESIGN_DETAIL_ITEM_LAND_FOR_POSITION", 0) ?: 0
        designDetailInfo.convertImgVideoList[position]?.let {
            val layoutParams = itemBinding.rlRoot.layoutParams
            if ("4:3" == it.ratio) {
                // The division happens before the multiplication, so a height of 1000 gives 333 ×
                // 4 = 1332. Ratios other than 4:3 and 1:1 keep the layout's own width.
                layoutParams.width = WindowUtils.getWindowSize().y / 3 * 4
            } else if ("1:1" == it.ratio) {
                layoutParams.width = WindowUtils.getWindowSize().y
            }
            itemBinding.rlRoot.layoutParams = layoutParams

            // type 2 is a video, anything else is shown as an image
            if (it.type != 2) {
                itemBinding.ffImage.visibility = View.VISIBLE
                itemBinding.videoView.visibility = View.GONE
                itemBinding.photoView.setScale(1.0f)

                val size: Point = WindowUtils.getWindowSize()
                val relatedImUrl: String? = it.url
                // The URL is sized to the window width, with 0 passed for the height.
                val url: String? = ImageStrategyUtil.getFinalUrl(relatedImUrl, size.x, 0)
                if (ticket == null) {
                    ticket = Phenix.instance().load(
                        HSImageStrategy.getInstance().useWebP(relatedImUrl)
                    ).secondary(url).progressListener(1) { event ->
                        if (event.progress >= 1.0f) {
                            itemBinding.tvProcess.visibility = View.GONE
                        } else {
                            // Progress runs from 0 to 1 and is shown as a whole percent, so 0.427
                            // becomes "42%".
                            itemBinding.tvProcess.text = "${(event.progress * 100).toInt()}%"
                        }
                        false
                    }.failListener {
                        itemBinding.tvProcess.text =
                            getText(com.taobao.hsresource.R.string.common_global_failure)
                        false
                    }.succListener {
                        itemBinding.tvProcess.visibility = View.GONE
                        false
                    }.into(itemBinding.photoView)
                }
            } else {
                // INVISIBLE rather than GONE keeps the image container's space in the layout.
                itemBinding.ffImage.visibility = View.INVISIBLE
                itemBinding.videoView.visibility = View.VISIBLE
                itemBinding.videoView.setUp(
                    VideoListConfigParams(
                        it.url!!,
                        true,
                        0L,
                        it.url!!.videoCoverV2()
                    )
                )
                if (!started) {
                    started = true
                    itemBinding.videoView.start()
                }
                itemBinding.videoView.onClick {
                }
            }
        }
    }


    companion object {
        /**
         * The keys stored here must match the ones read in initView and updateDetail.
         */
        fun newInstance(pos: Int, designDetailInfo: DesignDetailInfo): DesignDetailItemLandFragment {
            val fragment = DesignDetailItemLandFragment()
            val bundle = Bundle()
            bundle.putInt("DESIGN_DETAIL_ITEM_LAND_FOR_POSITION", pos)
            bundle.putSerializable("DESIGN_DETAIL_DATA", designDetailInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

}
