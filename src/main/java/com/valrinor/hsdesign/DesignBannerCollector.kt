/*
 * Turns each emitted list of resource contents into pages for the fragment's banner pager. For
 * every item it inflates a cover layout, picks the landscape, full or default image layout from
 * scaleType, starts any video, and wires one click handler to the page. Null or empty lists are
 * ignored, so the pager keeps its current pages. Every video player started here is added as a
 * weak reference to the fragment's videoViewList, which is cleared at the start of each non-empty
 * emission so it tracks only the players of the current list. The DB cache key
 * "main_page_banner_new" stores the id of the second banner once it is clicked, and each emission
 * reads that key to decide whether that banner shows its new label.
 */
package com.valrinor.hsdesign

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.databinding.ItemNewHopeMainPageCoverBinding
import com.valrinor.hsdesignapi.model.ResourceContent
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.video.VideoConfigParams
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppPackageInfo
import com.talvario.cache.CacheManager
import com.taobao.android.nav.Nav
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects banner lists for one DesignFragment and reads its binding, layoutInflater, DEBUG_MODE
 * and videoViewList.
 */
class DesignBannerCollector(private val fragment: DesignFragment) :
    FlowCollector<List<@JvmSuppressWildcards ResourceContent>?> {
    /**
     * Builds every page before handing the whole list to the pager, so the pager never receives a
     * partial list.
     */
    override suspend fun emit(value: List<ResourceContent>?) {
        // Returning here also skips the clear below, so the old players stay tracked while the old
        // pages remain.
        if (value.isNullOrEmpty()) return
        // The old players are dropped because the pages built below replace them.
        fragment.videoViewList.clear() //清理视频缓存列表
        fragment.binding.vpDesignBanner.visibility = View.VISIBLE
        val bannerViewList = mutableListOf<ConstraintLayout>()
        // The index matters only for position 1, the second banner, which alone gets the new-label
        // logic.
        value.forEachIndexed { index, c ->
            val bannerViewBinding = ItemNewHopeMainPageCoverBinding.inflate(fragment.layoutInflater)
            // One listener per banner captures that banner's index and item c. It is set on the
            // root and on whichever video view is playing, so both clicks behave the same way.
            val onClickListener = View.OnClickListener {
                //点击后隐藏new标签,第二个banner同时记录其id
                bannerViewBinding.tvNew.visibility = View.GONE
                // This write pairs with the read at position 1 below, so after a click the label
                // stays hidden on later emissions until the server sends a different id.
                if (index == 1) {
                    CacheManager.getDBCache().setCache(
                        "main_page_banner_new",
                        c.id
                    )
                }
                // Navigation happens before the analytics event is tracked.
                Nav.from(fragment.context).toUri(c.androidLinkUrl)

                //记录点击事件
                AnalyticsUtils.getInstance()
                    .trackClickEvent(
                        "design_main",
                        "banner_click", mapOf(
                            "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                            "app_version" to AppPackageInfo.getAppVersion(),
                            "banner_id" to c.id
                        )
                    )

            }
            // The whole card gets 20dp corners, and the inner views get their own corners in each
            // branch.
            bannerViewBinding.root.setOutlineCorner(20.toDp())


            // Debug mode overwrites scaleType on the item itself, so the full branch below is
            // always taken.
            if (fragment.DEBUG_MODE) {
                c.scaleType = "full"
            }
            //刷新"new"标签的显示/隐藏状态
            if (index == 1) {
                // The label shows whenever the cached id differs from this banner's id, including
                // when nothing is cached yet and the id is non-null.
                bannerViewBinding.tvNew.visibility =
                    if (CacheManager.getDBCache().getCache("main_page_banner_new") as String? != c.id) {
                        View.VISIBLE
                    } else View.GONE
            }
            // The branch is chosen by exact string match, and any value other than "landscape" or
            // "full", including null, falls through to the default image branch.
            if (c.scaleType == "landscape") {
                //横向视频banner 首先隐藏image,视频相关图片不一定存在
                bannerViewBinding.image.visibility = View.GONE
                //视频缺失,隐藏播放器,显示底图
                if (TextUtils.isEmpty(c.videoLinkUrl)) {
                    // With no video URL, the landscape background image takes the player's place.
                    bannerViewBinding.videoLandscape.visibility = View.GONE
                    bannerViewBinding.ivLandscape.visibility = View.VISIBLE
                    bannerViewBinding.ivLandscape.setImageUrl(c.bgImage)
                } else {
                    bannerViewBinding.videoLandscape.visibility = View.VISIBLE
                    bannerViewBinding.ivLandscape.visibility = View.GONE
                    // The !! holds here because TextUtils.isEmpty returned false, which it does
                    // only for a non-null, non-empty string.
                    bannerViewBinding.videoLandscape.setUp(VideoConfigParams(c.videoLinkUrl!!, true))
                    bannerViewBinding.videoLandscape.setOnClickListener(onClickListener)
                    // start is followed by forceStart, and the player is then registered in
                    // videoViewList.
                    bannerViewBinding.videoLandscape.start()
                    //强制触发start
                    bannerViewBinding.videoLandscape.forceStart()
                    //加入视频缓存列表
                    fragment.videoViewList.add(WeakReference(bannerViewBinding.videoLandscape))
                }
                // The same content text fills both the black and shadow titles, and the gray title
                // holds the title text.
                bannerViewBinding.tvBlackTitle.text = c.contentMdsKeyValue
                bannerViewBinding.tvShadowTitle.text = c.contentMdsKeyValue
                bannerViewBinding.tvGrayTitle.text = c.titleMdsKeyValue
                // Landscape views use 18dp corners, while full banners use 20dp.
                bannerViewBinding.ivLandscape.setRoundCorner(18.toDp())
                bannerViewBinding.videoLandscape.setOutlineCorner(18.toDp())
            } else if (c.scaleType == "full") {
                //全版面视频banner 首先隐藏image,视频相关图片不一定存在
                bannerViewBinding.image.visibility = View.GONE
                // ivRoot is shown up front, and the video case below hides it again.
                bannerViewBinding.ivLandscape.visibility = View.GONE
                bannerViewBinding.ivRoot.visibility = View.VISIBLE
                //视频缺失,隐藏播放器,显示底图
                if (TextUtils.isEmpty(c.videoLinkUrl)) {
                    bannerViewBinding.videoRoot.visibility = View.GONE
                    bannerViewBinding.ivRoot.visibility = View.VISIBLE
                    bannerViewBinding.ivRoot.setImageUrl(c.bgImage)
                } else {
                    // The video title and play icon appear only when a video is present.
                    bannerViewBinding.tvVideoTitle.visibility = View.VISIBLE
                    bannerViewBinding.tvVideoTitle.text = c.contentMdsKeyValue
                    // In debug mode a fixed text replaces the content title.
                    if (fragment.DEBUG_MODE) {
                        bannerViewBinding.tvVideoTitle.text =
                            "ahahaha"
                    }
                    bannerViewBinding.ivVideoPlay.visibility = View.VISIBLE
                    bannerViewBinding.videoRoot.visibility = View.VISIBLE
                    bannerViewBinding.ivRoot.visibility = View.GONE
                    bannerViewBinding.vFullVideoShadow.visibility = View.VISIBLE
                    bannerViewBinding.videoRoot.setUp(VideoConfigParams(c.videoLinkUrl!!, true))
                    bannerViewBinding.videoRoot.setOnClickListener(onClickListener)
                    bannerViewBinding.videoRoot.start()
                    //强制触发start
                    bannerViewBinding.videoRoot.forceStart()

                    //加入视频缓存列表
                    fragment.videoViewList.add(WeakReference(bannerViewBinding.videoRoot))
                }
                // The corners are applied whether or not the video is present.
                bannerViewBinding.ivRoot.setRoundCorner(20.toDp())
                bannerViewBinding.videoRoot.setOutlineCorner(20.toDp())
            } else {//兼容图片banner
                //视频缺失,隐藏播放器,显示底图
                if (TextUtils.isEmpty(c.videoLinkUrl)) {
                    // This is the default case for image banners, which still play a video when a
                    // URL is given.
                    bannerViewBinding.video.visibility = View.GONE
                    bannerViewBinding.image.visibility = View.VISIBLE
                    bannerViewBinding.image.setImageUrl(c.bgImage)
                } else {
                    bannerViewBinding.video.visibility = View.VISIBLE
                    bannerViewBinding.image.visibility = View.GONE
                    // The !! holds here for the same reason as in the landscape branch.
                    bannerViewBinding.video.setUp(VideoConfigParams(c.videoLinkUrl!!, true))
                    bannerViewBinding.video.setOnClickListener(onClickListener)
                    bannerViewBinding.video.start()
                    //强制触发start
                    bannerViewBinding.video.forceStart()

                    //加入视频缓存列表
                    fragment.videoViewList.add(WeakReference(bannerViewBinding.video))
                }
                // The titles and corners match the landscape branch, using 18dp.
                bannerViewBinding.tvBlackTitle.text = c.contentMdsKeyValue
                bannerViewBinding.tvShadowTitle.text = c.contentMdsKeyValue
                bannerViewBinding.tvGrayTitle.text = c.titleMdsKeyValue
                bannerViewBinding.image.setRoundCorner(18.toDp())
                bannerViewBinding.video.setOutlineCorner(18.toDp())
                //统一显示image,隐藏横向底图
                bannerViewBinding.image.visibility = View.VISIBLE
                // Because this runs after the video check, image ends up visible whether or not a
                // video was set.
                bannerViewBinding.ivLandscape.visibility = View.GONE
            }
            //处理纯图banner
            if (TextUtils.isEmpty(c.contentMdsKeyValue) && TextUtils.isEmpty(c.titleMdsKeyValue)) {
                // When both text keys are empty, ivRoot is shown with bgImage over whatever the
                // branch above chose, for example a full banner with a video.
                bannerViewBinding.ivRoot.visibility = View.VISIBLE
                bannerViewBinding.ivRoot.setImageUrl(c.bgImage)
                bannerViewBinding.ivRoot.setRoundCorner(20.toDp())
            }
            // The root gets the same listener as the video view, so tapping anywhere on the card
            // navigates.
            bannerViewBinding.root.setOnClickListener(onClickListener)
            // The root view is added in the same order as the input, so pager positions match list
            // indexes.
            bannerViewBinding.apply {
                // 添加到viewpager显示视图列表
                bannerViewList.add(root)
            }
            //记录new标签开关
            if (c.androidLinkUrl == "appscheme://m.app.example/renderView") {
                // Only an item whose link equals this exact scheme string writes the flag. A null
                // showNewFlag is stored as false, and if several items match, the last one wins.
                CacheManager.getDBCache().setCache(
                    "showNewFlag",
                    c.showNewFlag == true
                )
            }

        }
        // All pages are handed over at once after the loop finishes.
        fragment.binding.vpDesignBanner.setViewList(bannerViewList)
        // With 3 banners setPos(1) is called, while with a single banner it is skipped and
        // position 1 is never requested.
        if (value.size > 1)
            fragment.binding.vpDesignBanner.setPos(1)

    }
}
