/*
 * Fills the header of a design detail screen. The header layout is inflated hidden, and bindData
 * shows it once the design has an image. bindData then fills the likes, product count, title,
 * description, contest award and tag labels. It also decides whether the start-with-room card is
 * shown and builds the image/video cover pager. The pager is built only while
 * bindImgVideoListDataInit is false: a build sets it, and a DesignUpdateEvent collected while
 * attached clears it, so the next bindData rebuilds the pager. bingRoomInfo is called separately
 * to colour and wire the start-with-room card.
 */
package com.valrinor.hscommunity.detail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONArray
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.databinding.ItemCommunityDetailCoverBinding
import com.valrinor.hscommunity.databinding.LayoutDesignDetailHeaderBinding
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hscommunity.detail.bean.EmptyRoomBean
import com.valrinor.hscommunity.widget.CommunityDetailCoverFlowViewPager
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.AwardType
import com.valrinor.hsdesignapi.model.Contest
import com.valrinor.hsdesignapi.model.toAwardType
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.video.HSVideoListView
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ColorUtil
import com.talvario.utils.ImageUtils
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class DetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned by initView from the init block, so it is ready as soon as the constructor returns.
     */
    lateinit var binding: LayoutDesignDetailHeaderBinding
    /**
     * Kept so a rebuild can remove the previous pager from rlDesignBanner before adding a new one.
     */
    private var coverPager: CommunityDetailCoverFlowViewPager? = null
    /**
     * Holds one entry per cover page in page order, images included, so an index here equals a
     * pager position; weak references do not by themselves keep the video views alive.
     */
    private val imgVideoBList = mutableListOf<WeakReference<HSVideoListView>>()

    var bindImgVideoListDataInit = false

    /**
     * Follows the indicator, which the page-select listener updates and each pager rebuild resets
     * to 0.
     */
    val currentPos: Int
        get() = binding.indicator.getCurIndex()

    /**
     * Receives the index of the tapped cover page, from either the page root or its video view.
     */
    var onBannerClick: ((Int) -> Unit)? = null

    private var busJob: Job? = null

    init {
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collects on appScope while this view is attached; the collector is stopped when this
        // view detaches and started again when it reattaches.
        busJob?.cancel()
        busJob = appScope.launch {
            HSBus.busImpl.bus.filterIsInstance<DesignUpdateEvent>().collectLatest {
                // Only clears the guard; the pager is rebuilt on the next bindData call, not by
                // this collector.
                bindImgVideoListDataInit = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here, before super, ends the collector whenever the view leaves the window.
        busJob?.cancel()
        busJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Hides the card when isMyself reports the design's author as the current user, even if
     * bingRoomInfo has already styled it.
     */
    fun showStartWithEmptyRoom(designDetailInfo: DesignDetailInfo) {
        val isSelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(
            designDetailInfo.author?.id
        )
        // hidden for own designs and for v1, v2 and v5 tools
        if (isSelf || designDetailInfo.toolVersion == "v1" ||
            designDetailInfo.toolVersion == "v2" ||
            designDetailInfo.toolVersion == "v5"
        ) {
            binding.llStartWithRoom.visibility = View.GONE
        } else {
            binding.llStartWithRoom.visibility = View.VISIBLE
            // 8 dp converted to pixels; it is passed as two of the four corner radii, the other
            // two being 0.
            val cornerR = 8.toDp()
            binding.llStartWithRoom.setAspectRatio(0.18018018018018017)
            ImageUtils.setImageRoundFeature(binding.emptyRoomImage, cornerR, cornerR, 0, 0)
        }
    }

    private fun initView(context: Context) {
        // Passing this as parent puts the inflated layout inside this LinearLayout; the root stays
        // GONE until bindData sees a non-empty image.
        this.binding = LayoutDesignDetailHeaderBinding.inflate(LayoutInflater.from(context), this)
        binding.root.visibility = View.GONE
    }

    fun bindData(designDetailInfo: DesignDetailInfo) {
        // Only ever switches the root to VISIBLE; an empty image leaves whatever visibility it
        // already had.
        if (!TextUtils.isEmpty(designDetailInfo.image)) {
            binding.root.visibility = View.VISIBLE
        }
        // With likes, the formatted count is shown in black and tapping it opens the like list
        // with the id and count. With zero likes it shows "0" in light gray, and no click listener
        // is set in this branch.
        if (designDetailInfo.likeCount > 0) {
            binding.rlLikesBar.visibility = View.VISIBLE
            binding.tvLike.text = context.getString(
                R.string.community_number_like,
                HSFormatUtils.formatAmount(designDetailInfo.likeCount)
            )
            binding.tvLike.onClick {
                NavUtils.nav(
                    context,
                    "talvario://m.talvario.com/feedDetailLikeList",
                    "itemId", "" + designDetailInfo.id, "count", "" + designDetailInfo.likeCount, "caseFrom", "1"
                )
            }
            binding.tvLike.setTextColor(Color.BLACK)
            binding.imgLike.imageTintList = ColorStateList.valueOf(Color.BLACK)
        } else {
            binding.tvLike.text = context.getString(R.string.community_number_like, "0")
            binding.tvLike.setTextColor(Color.LTGRAY)
            binding.imgLike.imageTintList = ColorStateList.valueOf(Color.LTGRAY)

        }
        binding.tvProduct.text =
            context.getString(R.string.community_number_product, designDetailInfo.modelCount.toString())
        // llV1InFo is made visible by a non-empty title or description, but nothing here hides it
        // again.
        if (!TextUtils.isEmpty(designDetailInfo.title)) {
            binding.tvV1Title.setData(designDetailInfo.title)
            binding.tvV1Title.visibility = View.VISIBLE
            binding.llV1InFo.visibility = View.VISIBLE
        } else {
            binding.tvV1Title.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(designDetailInfo.description)) {
            binding.tvV1SubTitle.visibility = View.VISIBLE
            binding.tvV1SubTitle.setData(designDetailInfo.description)
            binding.llV1InFo.visibility = View.VISIBLE
        } else {
            binding.tvV1SubTitle.visibility = View.GONE
        }
        if (designDetailInfo.tags == null) {
            // Writes the empty array into the passed bean, so the caller's object is changed.
            designDetailInfo.tags = JSONArray()
        }
        // Only the first contest is used. An awarded contest appears as the award badge, while a
        // non-awarded one is added at the front of the tag flow instead.
        var contest: Contest? = null
        if (designDetailInfo.contests != null && designDetailInfo.contests!!.size > 0) {
            contest = designDetailInfo.contests!!.get(0)
            val awardType = contest.getAwardType()
            binding.llAwardInfo.visibility = if (contest.isAwarded) View.VISIBLE else View.GONE
            binding.tvAwardType.visibility = if (contest.isAwarded) View.VISIBLE else View.GONE
            // For example, a TOP award with rank 2 shows "TOP2"; award types other than TOP, POP
            // and CREATIVE show an empty string.
            binding.tvAwardType.text = getDisplayName(awardType, contest.rank)
            binding.tvAwardType.backgroundTintList =
                ColorStateList.valueOf(awardType.getDisplayColor())
            binding.tvContestTag.text = contest.title
            binding.tvContestTag.onClick {
                // Tapping records an analytics event and opens the contest detail; a null contest
                // id does nothing.
                contest?.id?.let { id ->
                    toContestDetail(id)
                }
            }
        } else {
            binding.llAwardInfo.visibility = View.GONE
        }
        // Label order is the non-awarded contest first, if any, followed by the design's tags in
        // their own order.
        val allTag = JSONArray()
        if (contest != null && !contest.isAwarded) {
            allTag.add(contest)
        }
        designDetailInfo.tags?.apply {
            allTag.addAll(this)
        }
        binding.tagFlow.setLabelData(allTag)
        // The card visibility is settled before the cover pager is built; the pager step may
        // return early without touching the card.
        showStartWithEmptyRoom(designDetailInfo)
        bindImgVideoListData(designDetailInfo)
    }

    /**
     * Sends the contest id both as the analytics "contest_id" parameter and as the "contestId"
     * route argument.
     */
    private fun toContestDetail(it: String) {
        val map = HashMap<String, String>()
        map["contest_id"] = it.toString()
        AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "click_contest_tag", map)
        NavUtils.nav(
            context,
            "talvario://m.talvario.com/contestDetail",
            "contestId",
            it
        )
    }

    fun getDisplayName(awardType: AwardType, rank: Int): String {
        return when (awardType) {
            AwardType.TOP -> "TOP$rank"
            AwardType.POP -> "Popularity Award"
            AwardType.CREATIVE -> "Creative Award"
            else -> ""
        }
    }

    private fun isLightColor(color: Int): Boolean {
        // Compute the luminance of the color using a standard formula
        val luminance =
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        // For example, white (255, 255, 255) gives a luminance of 1.0 and counts as light. Pure
        // blue (0, 0, 255) gives 0.114, and 1 − 0.114 = 0.886 is not below 0.5, so it is dark.
        // Color.red/green/blue read only the RGB channels, so alpha plays no part.
        return 1 - luminance < 0.5
    }

    /**
     * Builds the pager only when the list is non-null and non-empty, the guard is false and
     * isInitReady is true. The guard is set only after all four checks pass, so a not-ready call
     * can be retried later.
     */
    private fun bindImgVideoListData(data: DesignDetailInfo) {
        if (data.convertImgVideoList == null) {
            return
        }
        val convertImgVideoList = data.convertImgVideoList
        if (convertImgVideoList.isEmpty()) {
            return
        }

        // bind only once until a DesignUpdateEvent resets the flag
        if (bindImgVideoListDataInit) {
            return
        }
        if (!data.isInitReady) {
            return
        }
        bindImgVideoListDataInit = true

        // A fresh pager replaces the old one rather than reusing it, so pages and listeners from
        // the previous build are dropped.
        if (coverPager != null) {
            binding.rlDesignBanner.removeView(coverPager)
        }
        coverPager = CommunityDetailCoverFlowViewPager(context).also {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.rlDesignBanner.addView(it, ViewGroup.LayoutParams(-1, -2))
        }
        val viewList = arrayListOf<RelativeLayout>()
        convertImgVideoList?.apply {
            // Cleared before adding the new pages so the indices match the new page order.
            imgVideoBList.clear()
            for (index in 0 until size) {
                val item = get(index)
                val itemBinding = ItemCommunityDetailCoverBinding.inflate(LayoutInflater.from(context))
                itemBinding.root.setOutlineCorner(14.toDp())
                itemBinding.image.setOutlineCorner(14.toDp())
                // One listener is shared by the page root and the video view, so a tap on either
                // reports the same index.
                val t = OnClickListener {
                    onBannerClick?.invoke(index)
                }
                itemBinding.root.setOnClickListener(t)
                itemBinding.imgFeatured.visibility = if (data.isFeatured) View.VISIBLE else View.GONE

                // Every page gets the same award icon, taken from the first contest; only a TOP
                // award prints its rank as the icon text.
                data.contests?.apply {
                    if(size > 0){
                        val contest = this[0]
                        val awardType = contest.getAwardType()
                        itemBinding.tvAwardIcon.visibility = if (contest.isAwarded) View.VISIBLE else View.GONE
                        itemBinding.tvAwardIcon.text = if(awardType == AwardType.TOP) "${contest.rank}" else ""
                        itemBinding.tvAwardIcon.setBackgroundResource(awardType.getIconResource())

                    }
                }

                val params = itemBinding.rlRoot.layoutParams
                // Width is derived from the layout height: for "4:3" a height of 300 gives (300 /
                // 3.0 * 4.0) = 400. "1:1" copies the height, and any other ratio keeps the
                // layout's own width.
                if ("4:3" == item.ratio) {
                    params.width = (params.height / 3.0 * 4.0).toInt()
                } else if ("1:1" == item.ratio) {
                    params.width = params.height
                }
                itemBinding.rlRoot.layoutParams = params
                itemBinding.image.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false))

                // type 2 is a video
                if (item.type == 2) {
                    itemBinding.videoView.visibility = View.VISIBLE
                    itemBinding.image.visibility = View.GONE
                    // The cover is derived from the video url itself; video items need a non-null
                    // url because of the !! here.
                    itemBinding.videoView.setUp(
                        VideoListConfigParams(
                            item.url!!,
                            true,
                            0,
                            item.url!!.videoCoverV2()
                        )
                    )
                    itemBinding.videoView.setOnClickListener(t)
                }
                else{
                    itemBinding.image.setImageUrl(item.url)
                    itemBinding.videoView.visibility = View.GONE
                    itemBinding.image.setVisibility(View.VISIBLE)
                }

                itemBinding.rlVideoType.visibility =
                    if (item.type == 2) View.VISIBLE else View.GONE
                // The video view is stored even for image pages, where it is hidden, so that
                // positions in imgVideoBList stay aligned with pages.
                imgVideoBList.add(WeakReference(itemBinding.videoView))
                viewList.add(itemBinding.root)
                // For a single item the indicator's visibility and total are left as they were; it
                // is shown and sized only when there are at least two items.
                if (convertImgVideoList.size > 1) {
                    binding.indicator.visibility =
                        if (convertImgVideoList.size > 1) View.VISIBLE else View.GONE
                    binding.indicator.setTotalCount(convertImgVideoList.size)
                }
            }
        }

        coverPager?.setViewList(viewList)
        // On selection, moves the indicator, starts only the video at that position and writes the
        // page label. For example, position 1 of 3 shows "2/3".
        coverPager?.setOnPageSelectListener {
            binding.indicator.setCurIndex(it)
            for (index in 0 until imgVideoBList.size) {
                if (index == it) {
                    imgVideoBList[index].get()?.start()
                }
            }
            binding.tvPage.text = StringBuffer().append(it + 1).append("/").append(
                convertImgVideoList?.size ?: 0
            )
        }
        // Any non-zero scroll offset pauses every video; the page-select listener then starts the
        // one on the new page.
        coverPager?.setOnPageScrolledListener { position, positionOffset ->
            if (positionOffset > 0f) {
                imgVideoBList.forEach { videoView ->
                    videoView.get()?.pause()
                }
            }
        }
        // Index 0 exists because an empty list returned earlier. This starts the first page's
        // video and resets the label to "1/size" and the indicator to 0.
        imgVideoBList[0].get()?.start()
        binding.tvPage.text =
            StringBuffer().append("1").append("/").append(convertImgVideoList.size)
        binding.indicator.setCurIndex(0)
    }

    /**
     * A null roomInfo only sets a light gray rounded background and returns. No icon, text, badge
     * or click handler is set in that case.
     */
    fun bingRoomInfo(roomInfo: EmptyRoomBean?, designDetailInfo: DesignDetailInfo?) {
        if (roomInfo == null) {
            binding.llStartWithRoom.background =
                ColorUtil.createRoundedSolidDrawable(Color.parseColor("#f0f0f0"))
            return
        }
        binding.iconUseEmpty.visibility = View.VISIBLE
        val rgb = roomInfo.rgbColor
        // With exactly three components, the card is tinted with that colour at alpha 180, and the
        // text and icon are black on a light colour, white otherwise. Any Throwable while
        // converting or building is caught and ignored, so the card keeps whatever background it
        // had before.
        if (rgb != null && rgb.size == 3) {
            try {
                binding.llStartWithRoom.background = ColorUtil.createRoundedSolidDrawable(
                    Color.argb(
                        180,
                        rgb[0].toInt(),
                        rgb[1].toInt(),
                        rgb[2].toInt()
                    )
                )
                if (isLightColor(
                        Color.argb(
                            180,
                            rgb[0].toInt(),
                            rgb[1].toInt(),
                            rgb[2].toInt()
                        )
                    )
                ) {
                    binding.tvUseEmpty.setTextColor(Color.BLACK)
                    binding.iconUseEmpty.imageTintList = ColorStateList.valueOf(Color.BLACK)
                } else {
                    binding.tvUseEmpty.setTextColor(Color.WHITE)
                    binding.iconUseEmpty.imageTintList = ColorStateList.valueOf(Color.WHITE)
                }
            } catch (e: Throwable) {

            }
        } else {
            // Any rgb that is null or does not have three components falls back to light gray.
            binding.llStartWithRoom.background =
                ColorUtil.createRoundedSolidDrawable(Color.LTGRAY)
        }
        // A payType of 1 shows the pay badge.
        val isPro = roomInfo.payType == 1
        binding.imgPay.visibility = if (isPro) View.VISIBLE else View.GONE
        binding.emptyRoomImage.setImageUrl(roomInfo.backgroundImgUrl)
        // The same status test picks both the label and the click action: the empty-room text
        // opens the dialog, and the same-tool text opens a room list.
        if (EmptyRoomBean.ROOM_STATUS_ON == roomInfo.status) {
            binding.tvUseEmpty.setText(R.string.design_detail_start_with_empty)
        } else {
            binding.tvUseEmpty.setText(R.string.design_start_with_same_tool)
        }
        binding.llStartWithRoom.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "community_detail_design",
                "click_design",
                mapOf(
                    "room_id" to roomInfo.id
                )
            )
            if (EmptyRoomBean.ROOM_STATUS_ON == roomInfo.status) {
                StartWithEmptyRoomDialog.show(
                    this@DetailHeaderView.context,
                    roomInfo
                )
            } else {
                // Nothing happens unless the current activity is an AppCompatActivity and the tool
                // version is "v3", "v4" or "v6"; any other version or a null version is ignored.
                ActivityHelper.getCurrentActivity()?.let { activity ->
                    // open the room list matching the design's tool version
                    if (activity is AppCompatActivity) {
                        designDetailInfo?.toolVersion?.let { version ->
                            when(version){
                                "v3"->(ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi).getRoomListNavController(activity)
                                    .navRoomListV3()
                                "v4"-> (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi).getRoomListNavController(activity)
                                    .navRoomListV4()
                                "v6"-> (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi).getRoomListNavController(activity)
                                    .navRoomListV6()
                            }
                        }
                    }
                }
            }
        }
    }
}
