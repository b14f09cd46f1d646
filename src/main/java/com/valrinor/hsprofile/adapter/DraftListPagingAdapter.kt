/*
 * Shows a user's design works as cards in a paged RecyclerView list and turns taps on each card
 * into navigation, like, comment, share, publish, contest and video actions. onCreateViewHolder
 * attaches every listener once per holder, and each listener looks up the current item through
 * bindingAdapterPosition when tapped, so it stays correct after the holder is recycled. bind only
 * writes view state from a UserDesignItemUiState and resets the video controls each time.
 * DraftListDiff decides identity and content changes for paging updates. The layout type and item
 * spacing are handed to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.IHSDesignApi
import com.valrinor.hsdesignapi.model.AwardType
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.valrinor.hsprofile.databinding.ItemUserDraftWorkBinding
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofile.utils.UserDesignWorkActions
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.android.common.videoCover
import com.talvario.android.common.videoCoverV2
import com.talvario.appinfo.AppConfig
import com.talvario.appinfo.AppGlobals
import com.talvario.utils.ColorUtil
import com.talvario.utils.NavUtils

/**
 * Paging adapter over UserDesignItemUiState pages that also acts as an IMultiLayoutAdapter, so its
 * layout type and item offsets can be set from outside.
 */
class DraftListPagingAdapter(val getUid: () -> String) :
    PagingDataAdapter<UserDesignItemUiState, DraftListPagingAdapter.AbsUserDesignWorkViewHolder>(
        DraftListDiff
    ),
    IMultiLayoutAdapter {
    /**
     * Holds the current layoutType and computes item offsets; the layoutType property and
     * getItemOffsets below both forward to it.
     */
    private val layoutDelegate = MultiLayoutAdapterDelegate()
    /**
     * Reference to the UserDesignWorkActions object, which the click listeners call for details,
     * like, comment, edit checks, publish and assets.
     */
    val actions = UserDesignWorkActions

    /**
     * Every position reports the same view type, the ordinal of the current layoutType, and
     * onCreateViewHolder ignores viewType and always builds a LinearUserDesignWorkViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType.ordinal
    }

    /**
     * getItem can return null for a position that is not loaded yet; bind returns early on null,
     * and onAccessed runs only for a loaded item.
     */
    override fun onBindViewHolder(holder: AbsUserDesignWorkViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        item?.onAccessed?.invoke()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AbsUserDesignWorkViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemUserDraftWorkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = LinearUserDesignWorkViewHolder(binding)

        // Giving the renderings block its own click handler keeps taps inside it from reaching the
        // root listener that opens details.
        holder.binding.rlRenderings.onClick {
            // 吃掉点击事件
        }

        // The position is read at tap time and checked against the range, because it is
        // NO_POSITION (-1) while an update is pending and can exceed itemCount after the list
        // shrinks.
        holder.binding.root.setOnClickListener {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@setOnClickListener
            }
            // The whole current snapshot list goes to the details screen together with the tapped
            // item.
            getItem(holder.bindingAdapterPosition)?.let { item ->
                actions.openProfileDesignDetails(it.context, snapshot().items, item, true)
            }
        }
        // Tapping the video view pauses playback, hides the video and its tag, and restores the
        // cover image before opening details, so the card shows its cover again.
        holder.binding.videoView.setOnClickListener {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@setOnClickListener
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                if (holder.binding.videoView.isPlaying) {
                    holder.binding.videoView.pause()
                }
                holder.binding.videoView.visibility = View.GONE
                holder.binding.tvCoverTag.visibility = View.GONE
                holder.binding.ivDesignImage.visibility = View.VISIBLE
                setOssImageUrl(holder.binding.ivDesignImage, item.coverMediaData.url?.videoCover())
                actions.openProfileDesignDetails(it.context, snapshot().items, item, true)
            }
        }
        // Playback starts only when getVideoUrl finds a non-empty URL; the play button is swapped
        // for the pause button and the video view is shown.
        holder.binding.ivPlay.onClick {
            getItem(holder.bindingAdapterPosition)?.let { item ->
                val videoUrl: String = getVideoUrl(item)
                if (!TextUtils.isEmpty(videoUrl)) {
                    holder.binding.ivPlay.visibility = View.GONE
                    holder.binding.ivPause.visibility = View.VISIBLE
                    holder.binding.videoView.visibility = View.VISIBLE
                    holder.binding.videoView.setUp(
                        VideoListConfigParams(
                            videoUrl, true, 0, item.coverMediaData.url?.videoCover()
                        )
                    )
                    // Text from the video view's change listener is written into tvCoverTag.
                    holder.binding.videoView.setChangeListener {
                        holder.binding.tvCoverTag.text = it
                    }
                    // The cover stays visible for 100 ms after setUp; then it becomes INVISIBLE,
                    // which keeps its layout space, and the video starts.
                    holder.binding.ivDesignImage.postDelayed({
                        holder.binding.tvCoverTag.visibility = View.VISIBLE
                        holder.binding.ivDesignImage.visibility = View.INVISIBLE
                        holder.binding.videoView.start()
                    }, 100)
                }
            }
        }

        // Pausing leaves the video view visible on its current frame and only swaps the buttons
        // back and hides the tag.
        holder.binding.ivPause.onClick {
            holder.binding.tvCoverTag.visibility = View.GONE
            holder.binding.ivPause.visibility = View.GONE
            holder.binding.ivPlay.visibility = View.VISIBLE
            holder.binding.videoView.pause()
        }

        // The like animation runs only when the state returned by likeProfileDesign reports liked,
        // so unliking does not animate.
        holder.binding.ivDesignLike.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                if (actions.likeProfileDesign(item)?.isLiked.value) {
                    HSLikeAnimManager.animView(holder.binding.ivDesignLike)
                }
            }
        }

        holder.binding.ivDesignComment.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                actions.commentOpenProfileDesignDetails(
                    it.context, snapshot().items, item
                )
            }
        }

        // Nothing happens when the work has no contest or the contest id is empty; otherwise the
        // contest detail deep link opens with the id as its contestId parameter.
        holder.binding.civDesignContest.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                if (item.contestUiState == null || TextUtils.isEmpty(item.contestUiState?.id)) {
                    return@let
                }
                NavUtils.nav(
                    it.context,
                    "appscheme://m.contest-app.example/contestDetail",
                    "contestId",
                    item.contestUiState?.id
                )
            }
        }

        // The work is passed to checkProfileDesignWorkOpsEnable with true as its second argument.
        holder.binding.tvDesignEdit.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                actions.checkProfileDesignWorkOpsEnable(item, true)
            }
        }

        holder.binding.tvDesignPublish.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                actions.publishDesignMeta(item)
            }
        }

        // A missing contest id and a missing valrinorId are both sent to the share call as empty
        // strings.
        holder.binding.ivDesignShare.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            getItem(holder.bindingAdapterPosition)?.let { item ->
                HSShareUtils.share(
                    item.image,
                    item.avatar,
                    item.userName,
                    item.uid,
                    item.id,
                    item.toolVersion,
                    item.contestUiState?.id ?: "",
                    "",
                    item.caseFrom,
                    item.valrinorId ?: "",
                    null,
                )
            }
        }
        // Logs an album_enter click with the design id and the viewer's own uid before opening the
        // assets screen.
        holder.binding.tvRenderingsBtn.onClick {
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick

            val profileApi: IHSProfileApi =
                ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi

            AnalyticsUtils.getInstance().trackClickEvent(
                "profile_self",
                "album_enter",
                mapOf("design_id" to item.id, "member_id" to profileApi.myProfileUid)
            )

            actions.openAssets(it.context, item)
            // The unviewed count is cleared on the item object itself; the tip and title change
            // only on the next bind of this item, since nothing here rebinds it.
            item.imgSetInfo?.notViewedNum = 0
        }
        return holder
    }

    /**
     * Exposure fires on every attach, so a card that scrolls out and back in reports again.
     */
    override fun onViewAttachedToWindow(holder: AbsUserDesignWorkViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
            return
        }
        getItem(holder.bindingAdapterPosition)?.let { data ->
            data.onExposure?.invoke()
        }
    }

    /**
     * Prefers the first imgVideoList entry when its type is 2, then the cover media when its type
     * is 2 and its URL is non-empty, else returns "". Example: an empty list and a cover of type 2
     * with URL "a.mp4" return "a.mp4". A first entry of type 2 with a null URL returns "" without
     * trying the cover.
     */
    fun getVideoUrl(item: UserDesignItemUiState): String {
        if (item.imgSetInfo?.imgVideoList?.size ?: 0 > 0) {
            val isVideo = item.imgSetInfo?.imgVideoList?.get(0)?.type == 2
            if (isVideo) {
                return item.imgSetInfo?.imgVideoList?.get(0)?.url ?: ""
            }
        }
        if (item.coverMediaData.type == 2) {
            if (!TextUtils.isEmpty(item.coverMediaData.url ?: "")) {
                return item.coverMediaData.url ?: ""
            }
        }
        return ""
    }

    /**
     * Base holder type for the adapter; bind accepts null so that unloaded positions can be passed
     * straight through.
     */
    abstract class AbsUserDesignWorkViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(designItemUiState: UserDesignItemUiState?)
    }

    /**
     * Holder for the single card layout; the init block sets rounded corners, the placeholder and
     * the status mask background once per holder instead of on every bind.
     */
    class LinearUserDesignWorkViewHolder(val binding: ItemUserDraftWorkBinding) :
        AbsUserDesignWorkViewHolder(binding.root) {
        init {
            binding.videoView.setOutlineCorner(12.toDp())
            binding.ivDesignImage.setRoundCorner(12.toDp())
            binding.ivDesignImage.setDefaultPlaceHolder()
            // The status mask background is a rounded rectangle in the given ARGB colour with the
            // same 12dp radius as the image.
            binding.dsvDesignStatusMask.background =
                ColorUtil.rectDrawable(0x99000000.toInt(), 12.toDp())
        }

        override fun bind(designItemUiState: UserDesignItemUiState?) {
            // On a null item the recycled views keep whatever the previous bind wrote.
            designItemUiState ?: return

            // 预览测试版本展示调试工具
            if (AppConfig.debugToolEnable()) {
                // This long-click handler always returns true and so consumes the long press, but
                // the admin tool opens only for app designs.
                binding.root.setOnLongClickListener {
                    if (designItemUiState.isAppDesign) {
                        val hsDesignApi: IHSDesignApi =
                            ApiCenter.apiMap[IHSDesignApi::class.java] as IHSDesignApi
                        hsDesignApi.showAdminDesignTool(
                            designItemUiState.id,
                            designItemUiState.caseFrom
                        )
                    }
                    true
                }
            }
            // Uses the same type-2 rule for the first list entry as getVideoUrl but ignores the
            // cover media, so a cover-only video shows no play button.
            var hasVideo =
                designItemUiState.imgSetInfo?.imgVideoList?.size ?: 0 > 0 && designItemUiState.imgSetInfo?.imgVideoList?.get(
                    0
                )?.type == 2
            // The video controls are reset on every bind because a holder can be recycled while a
            // video is playing or paused.
            binding.ivPlay.visibility = if (hasVideo) View.VISIBLE else View.GONE
            binding.ivPause.visibility = View.GONE
            binding.videoView.visibility = View.GONE
            binding.tvCoverTag.visibility = View.GONE
            binding.ivDesignImage.visibility = View.VISIBLE
            // The cover comes from the first list entry's URL when the list has entries, otherwise
            // from the work's image.
            if (designItemUiState.imgSetInfo?.imgVideoList?.size ?: 0 > 0) {
                setOssImageUrl(
                    binding.ivDesignImage,
                    designItemUiState.imgSetInfo?.imgVideoList?.get(0)?.url?.videoCover()
                )
            } else {
                setOssImageUrl(
                    binding.ivDesignImage, designItemUiState.image.videoCover()
                )
            }
            // 是否是精选标记
            binding.ivDesignFeatured.visibility =
                if (designItemUiState.isFeatured) View.VISIBLE else View.GONE
            // 审核状态
            binding.dsvDesignStatusMask.setDesignWorkRenderStatus(
                designItemUiState.status,
                designItemUiState.renderStatus,
                designItemUiState.videoRenderStatus
            )
            // 未审核通过项目的状态蒙层
            binding.dsvDesignStatusMask.visibility =
                if (designItemUiState.status == 0) View.VISIBLE else View.GONE
            // 作品标题
            binding.tvDesignTitle.text = designItemUiState.title
            // Title and description are hidden when empty instead of leaving blank lines.
            binding.tvDesignTitle.visibility =
                if (designItemUiState.title.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvDesignDesc.text = designItemUiState.description
            binding.tvDesignDesc.visibility =
                if (designItemUiState.description.isNotEmpty()) View.VISIBLE else View.GONE
            // The contest chip is shown whenever a contest state exists, even one without an id,
            // which the chip's click handler then ignores.
            binding.civDesignContest.visibility =
                if (designItemUiState.contestUiState != null) View.VISIBLE else View.GONE
            binding.civDesignContest.setContestName(designItemUiState.contestUiState?.name ?: "")

            // 自己的作品操作栏靠左，他人的作品靠右
            binding.llDesignOperations.gravity =
                if (designItemUiState.isMine) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL

            // 是否展示交互操作栏
            binding.llDesignOperations.visibility =
                if (designItemUiState.interactOperationAvailable) View.VISIBLE else View.GONE
            // 不可交互且参加了比赛时展示提示
            binding.rlTip.visibility =
                if (!designItemUiState.interactOperationAvailable && designItemUiState.contestUiState != null) View.VISIBLE else View.GONE

            // 设计作品是否已赞
            binding.ivDesignLike.setImageResource(if (designItemUiState.liked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like)
            // 设计作品点赞数量
            binding.tvDesignLikeCount.text = designItemUiState.likeCount
            // 设计作品评论数量
            binding.tvDesignCommentCount.text = designItemUiState.commentCount
            // 设计作品来源
            binding.ivDesignFrom.setImageResource(if (designItemUiState.caseFrom == 1) com.taobao.hsresource.R.drawable.hs_ic_pc else com.taobao.hsresource.R.drawable.hs_ic_phone)

            // The award icon follows isAwarded; its background and text are updated only when
            // awardType is non-null. A TOP award shows the rank, and any other type clears the
            // text.
            binding.tvAwardIcon.visibility =
                if (designItemUiState.contestUiState?.isAwarded.value) View.VISIBLE else View.GONE
            designItemUiState.contestUiState?.awardType?.also {
                binding.tvAwardIcon.setBackgroundResource(it.getIconResource())

                if (designItemUiState.contestUiState?.awardType == AwardType.TOP)
                    binding.tvAwardIcon.text = designItemUiState.contestUiState?.rank.toString()
                else binding.tvAwardIcon.text = ""
            }

            // The renderings thumbnail is cleared first so a recycled holder never shows another
            // work's thumbnail.
            binding.ivRenderingsImage.setImageUrl(null)
            // The renderings block is shown only for the viewer's own works whose caseFrom is 2.
            if (designItemUiState.isMine && designItemUiState.caseFrom == 2) {
                binding.vBkRenderings.visibility = View.VISIBLE
                binding.rlRenderings.visibility = View.VISIBLE
                var imgSetInfo = designItemUiState.imgSetInfo
                var total = imgSetInfo?.total
                // The empty state covers a missing imgSetInfo or a total of exactly 0; a null
                // total with imgSetInfo present takes the else branch and still shows "0".
                if (imgSetInfo == null ||
                    (total != null && total == 0)
                ) {
                    binding.ivRenderingsTip.visibility = View.GONE
                    binding.tvNotViewedNum.text = "0"
                } else {
                    // The thumbnail comes from the first list entry's URL when there is one;
                    // otherwise it stays cleared.
                    imgSetInfo.imgVideoList?.let {
                        if (it.isNotEmpty()) {
                            val videoInf = it[0]
                            videoInf?.also {
                                binding.ivRenderingsImage.setImageUrl(videoInf.url?.videoCoverV2())
                            }
                        }
                    }
                    // Example: total 5 and notViewedNum 2 show "5" with the tip visible;
                    // notViewedNum null counts as 0 and hides the tip.
                    val notViewedNum = imgSetInfo.notViewedNum ?: 0
                    binding.tvNotViewedNum.text = imgSetInfo.total?.toString() ?: "0"
                    binding.ivRenderingsTip.visibility =
                        if (notViewedNum > 0) View.VISIBLE else View.GONE
                }
                binding.ivRenderingsImage.setRoundCorner(4.toDp())
            } else {
                // When the block is hidden, ivRenderingsTip is left as it was, so the title below
                // follows the tip visibility from an earlier bind.
                binding.rlRenderings.visibility = View.GONE
                binding.vBkRenderings.visibility = View.GONE
            }
            // The title is chosen after the branches above because it depends on the tip
            // visibility they set.
            binding.tvRenderingsTitle.text =
                if (binding.ivRenderingsTip.visibility == View.VISIBLE) AppGlobals.getApplication()
                    .getString(com.taobao.hsresource.R.string.app_images_updated_render) else AppGlobals.getApplication()
                    .getString(
                        com.taobao.hsresource.R.string.app_images_view
                    )
        }
    }

    /**
     * Setting layoutType changes what getItemViewType returns for every position.
     */
    override var layoutType: MultiLayoutType
        get() = layoutDelegate.layoutType
        set(value) {
            layoutDelegate.layoutType = value
        }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType,
    ) {
        // Spacing is computed by the delegate for the given layout type.
        layoutDelegate.getItemOffsets(
            outRect, view, parent, layoutType
        )
    }

    /**
     * Paging diff callback passed to the adapter constructor.
     */
    object DraftListDiff : DiffUtil.ItemCallback<UserDesignItemUiState>() {
        override fun areItemsTheSame(
            oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState
        ): Boolean {
            // Identity is the id alone, so an edited work keeps its place and is rebound instead
            // of being removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState
        ): Boolean {
            // Content is compared with equals, so whatever equality UserDesignItemUiState defines
            // decides whether a rebind happens.
            return oldItem == newItem
        }
    }
}
