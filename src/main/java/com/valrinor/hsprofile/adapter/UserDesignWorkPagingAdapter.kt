/*
 * Binds paged design-work items to a card layout that has a cover image, an inline video preview,
 * like, comment and share actions, a contest tag and a renderings row. The paging base class diffs
 * items with UserDesignWorkDiff, onCreateViewHolder inflates one card per holder, and
 * onBindViewHolder stamps the page name into the item before LinearUserDesignWorkViewHolder.bind
 * resets every view and reattaches every click handler. Attaching a card to the window fires the
 * item's exposure callback, and detaching it pauses its video. The layout type and item spacing
 * are handed to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsprofile.adapter

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.IHSDesignApi
import com.valrinor.hsdesignapi.IHSDesignContestApi
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.databinding.ItemUserDesignWorkBinding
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
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.utils.ColorUtil
import com.talvario.utils.NavUtils

/**
 * getUid is invoked only once, while the adapter is built, to fix mUtPageName for every row. A
 * later change in the uid does not change the page name. source only matters through its size,
 * which the platform badge in bind reads.
 */
class UserDesignWorkPagingAdapter(
    val source: List<Int>?,
    val isShowVideoCreateTip: Boolean,
    val getUid: () -> String
) : PagingDataAdapter<UserDesignItemUiState, UserDesignWorkPagingAdapter.LinearUserDesignWorkViewHolder>(
    UserDesignWorkDiff
), IMultiLayoutAdapter {
    abstract class AbsUserDesignWorkViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Rows keep their identity by id. A row is rebound only when the state's equals reports a
     * change, so a state object mutated in place (for example notViewedNum) compares equal to
     * itself and is not redrawn by the diff.
     */
    object UserDesignWorkDiff : DiffUtil.ItemCallback<UserDesignItemUiState>() {
        override fun areItemsTheSame(
            oldItem: UserDesignItemUiState,
            newItem: UserDesignItemUiState
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: UserDesignItemUiState,
            newItem: UserDesignItemUiState
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Nested, not inner, so the outer adapter is reached only through bindingAdapter. init runs
     * once per created holder, so corner and mask styling is not repeated on every bind.
     */
    class LinearUserDesignWorkViewHolder(val binding: ItemUserDesignWorkBinding) :
        AbsUserDesignWorkViewHolder(binding.root) {
        val actions = UserDesignWorkActions
        var DEBUG_MODE = false

        init {
            // 设置预览圆角
            binding.videoView.setOutlineCorner(12.toDp())
            binding.ivDesignImage.setRoundCorner(12.toDp())
            binding.ivDesignImage.setDefaultPlaceHolder()
            binding.dsvDesignStatusMask.background =
                ColorUtil.rectDrawable(0x99000000.toInt(), 12.toDp())
        }

        /**
         * Every listener is reassigned on each bind, and each closure captures the current
         * itemUiState and items, so a recycled holder never acts on the item it showed before.
         * Visibility is also reset here for views that a previous item or playback may have
         * changed.
         */
        fun bind(
            itemUiState: UserDesignItemUiState?,
            items: List<UserDesignItemUiState>
        ) {
            // Paging placeholders arrive as null, and the holder is then returned without changes.
            itemUiState ?: return
            binding.rlRenderings.onClick {}
            binding.root.setOnClickListener {
                AnalyticsUtils.getInstance().trackClickEvent(
                    itemUiState.utPageName,
                    "click_design",
                    mapOf("design_id" to itemUiState.id)
                )
                actions.openProfileDesignDetails(it.context, items, itemUiState, itemUiState.isDraft)
            }
            // Only drafts show the draft label and the publish button.
            binding.tvDraft.visibility = if (itemUiState.isDraft) View.VISIBLE else View.GONE
            binding.tvDesignPublish.visibility = if (itemUiState.isDraft) View.VISIBLE else View.GONE

            binding.tvDesignPublish.onClick {
                actions.publishDesignMeta(itemUiState)
            }

            // Before navigating, playback is stopped and the card switches back to the static
            // cover, so the card shows the image and not a paused frame when the user comes back.
            binding.videoView.setOnClickListener {
                AnalyticsUtils.getInstance().trackClickEvent(
                    itemUiState.utPageName,
                    "click_design",
                    mapOf("design_id" to itemUiState.id)
                )
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                }
                binding.videoView.visibility = View.GONE
                binding.tvCoverTag.visibility = View.GONE
                binding.ivDesignImage.visibility = View.VISIBLE
                binding.ivDesignImage.setOssImageUrl(
                    itemUiState.image.videoCover()
                )

                actions.openProfileDesignDetails(it.context, items, itemUiState)
            }
            // Play does anything only when videoRenderStatus is 20, coverMediaData.type is 2 and a
            // URL exists. These are the same conditions that make the play button visible further
            // down.
            binding.ivPlay.onClick {
                if (itemUiState.videoRenderStatus == 20) {
                    if (itemUiState.coverMediaData.type == 2) {
                        binding.ivPlay.visibility = View.GONE
                        binding.ivPause.visibility = View.VISIBLE
                        binding.videoView.visibility = View.VISIBLE
                        itemUiState.coverMediaData.url?.let {
                            binding.videoView.setUp(
                                VideoListConfigParams(
                                    it,
                                    true,
                                    0L,
                                    itemUiState.image.videoCoverV2()
                                )
                            )
                            // Text reported by the player is copied into the cover tag while the
                            // video plays.
                            binding.videoView.setChangeListener {
                                binding.tvCoverTag.text = it
                            }
                            // The start is delayed by 100 ms and happens only if the pause button
                            // is still visible, so a pause tap inside that window stops playback
                            // from starting at all.
                            binding.ivDesignImage.postDelayed({
                                if (binding.ivPause.isVisible) {
                                    binding.tvCoverTag.visibility = View.VISIBLE
                                    binding.ivDesignImage.visibility = View.INVISIBLE
                                    binding.videoView.start()
                                }
                            }, 100)
                        }
                    }
                }
            }

            binding.ivPause.onClick {
                binding.tvCoverTag.visibility = View.GONE
                binding.ivPause.visibility = View.GONE
                binding.ivPlay.visibility = View.VISIBLE
                binding.videoView.pause()
            }

            // The like animation plays only when the state returned by likeProfileDesign reports
            // the item as liked, so unliking does not animate.
            binding.ivDesignLike.onClick {
                val likeState = actions.likeProfileDesign(itemUiState)
                if (likeState?.isLiked.value()) {
                    HSLikeAnimManager.animView(it)
                }
            }

            binding.ivDesignComment.onClick {
                AnalyticsUtils.getInstance().trackClickEvent(
                    itemUiState.utPageName,
                    "click_comment",
                    mapOf("design_id" to itemUiState.id)
                )
                actions.commentOpenProfileDesignDetails(it.context, items, itemUiState)
            }

            binding.civDesignContest.onClick {
                itemUiState.contestUiState?.also { contestState ->
                    AnalyticsUtils.getInstance().trackClickEvent(
                        itemUiState.utPageName,
                        "click_contest_tag",
                        mapOf("contest_id" to contestState.id)
                    )
                    // The click is logged for any contest, but navigation happens only when the
                    // contest id is non-empty.
                    if (!TextUtils.isEmpty(contestState.id)) {
                        NavUtils.nav(
                            it.context, "designapp://m.example/contestDetail", "contestId", contestState.id
                        )
                    }
                }
            }

            // Drafts go to checkProfileDesignWorkOpsEnable with true. A published item opens the
            // edit panel only when editAvailable, and its beforeEditClick hook runs first. If the
            // video tip applies, the badge is hidden and the "showVideoCreateTip" cache flag is
            // set to false.
            binding.tvDesignEdit.onClick {
                if (itemUiState.isDraft) {
                    actions.checkProfileDesignWorkOpsEnable(itemUiState, true)
                } else {
                    if (itemUiState.editAvailable) {
                        itemUiState.beforeEditClick?.invoke()

                        if (itemUiState.canShowVideoTip) {
                            binding.ivBadge.visibility = View.GONE
                            CacheManager.getDBCache().setCache("showVideoCreateTip", false)
                        }

                        actions.showEditOperationPanel(itemUiState)
                    }
                }
            }
            // Works only when the current activity is a FragmentActivity; otherwise the tap does
            // nothing.
            binding.tvDesignChallenge.onClick {
                val activity: Activity? = ActivityHelper.getCurrentActivity()
                if (activity is FragmentActivity) {
                    ApiCenter.get(IHSDesignContestApi::class.java)
                        .getContestListNavController(activity)
                        .navRealSubmitContestSelector(itemUiState.id)
                }
            }

            // The share event logs the design, user, contest and tool version. Null contest id,
            // valrinorId and share URL are passed to the share call as empty strings.
            binding.ivDesignShare.onClick {
                AnalyticsUtils.getInstance().trackClickEvent(
                    itemUiState.utPageName, "click_share", mapOf(
                        "design_id" to itemUiState.id,
                        "user_id" to itemUiState.uid,
                        "contest_id" to itemUiState.contestUiState?.id,
                        "tool_version" to itemUiState.toolVersion
                    )
                )
                HSShareUtils.share(
                    itemUiState.image,
                    itemUiState.avatar,
                    itemUiState.userName,
                    itemUiState.uid,
                    itemUiState.id,
                    itemUiState.toolVersion,
                    itemUiState.contestUiState?.id ?: "",
                    itemUiState.utPageName,
                    itemUiState.caseFrom,
                    itemUiState.valrinorId ?: "",
                    null,
                    shareUrl = itemUiState.designShareUrl ?: "",
                    shareTitle = itemUiState.title,
                    shareName = itemUiState.userName,
                )
            }

            // Logged under the fixed page "profile_self", not mUtPageName. After the assets screen
            // opens, the unseen count is set to 0 in the item's state. The tip icon changes only
            // when the card is bound again.
            binding.tvRenderingsBtn.onClick {
                AnalyticsUtils.getInstance().trackClickEvent(
                    "profile_self",
                    "album_enter",
                    mapOf(
                        "design_id" to itemUiState.id,
                        "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                    )
                )

                actions.openAssets(it.context, itemUiState)
                itemUiState.imgSetInfo?.notViewedNum = 0
            }

            // The long-press admin tool is registered only when debug tools are on. It consumes
            // the event by returning true, even for items that are not app designs.
            if (AppConfig.debugToolEnable()) {
                binding.root.setOnLongClickListener {
                    if (itemUiState.isAppDesign) {
                        (ApiCenter.apiMap[IHSDesignApi::class.java] as IHSDesignApi)
                            .showAdminDesignTool(itemUiState.id, itemUiState.caseFrom)
                    }
                    true
                }
            }

            // Resets the media area to cover-only. The play button shows only when
            // videoRenderStatus is 20 and the media type is 2, and the pause button, video and tag
            // are hidden, because a recycled holder may still be in its playing layout.
            val mediaData = itemUiState.coverMediaData
            binding.ivPlay.visibility =
                if ((itemUiState.videoRenderStatus == 20) && mediaData.type == 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.ivPause.visibility = View.GONE
            binding.videoView.visibility = View.GONE
            binding.tvCoverTag.visibility = View.GONE
            binding.ivDesignImage.visibility = View.VISIBLE
            // The first entry of imgVideoList supplies the cover URL. When the list is null or
            // empty, no URL is set here.
            if (!itemUiState.imgVideoList.isNullOrEmpty()
            ) {
                binding.ivDesignImage.setOssImageUrl(itemUiState.imgVideoList[0]?.url?.videoCover())
            }
            binding.dsvDesignStatusMask.setDesignWorkStatus(
                itemUiState.status,
                itemUiState.videoRenderStatus
            )
            // The status mask receives both status values but is shown only when status is 0.
            binding.dsvDesignStatusMask.isVisible = itemUiState.status == 0
            binding.ivDesignFeatured.isVisible = itemUiState.isFeatured
            binding.tvDesignTitle.text = itemUiState.title
            binding.tvDesignTitle.isVisible = itemUiState.title.isNotEmpty()
            binding.tvDesignDesc.text = itemUiState.description
            binding.tvDesignDesc.isVisible = itemUiState.description.isNotEmpty()

            binding.civDesignContest.run {
                isVisible = itemUiState.contestUiState != null
                this.setContestNameAndAwardIconResId(
                    isVisible,
                    itemUiState.contestUiState?.name ?: "",
                    itemUiState.contestUiState?.getAwardResId()
                )
                binding.civDesignContest.isVisible = itemUiState.contestUiState != null
                binding.civDesignContest.isGone = itemUiState.contestUiState == null
            }

            binding.tvDesignEdit.isVisible = itemUiState.editAvailable
            binding.ivBadge.isVisible = false
            binding.tvDesignChallenge.isVisible =
                itemUiState.editAvailable && itemUiState.contestUiState == null
            // The action row is aligned to the start for the user's own items and to the end for
            // other users' items. It is hidden for drafts and whenever interaction is not
            // available.
            binding.llDesignOperations.gravity =
                (if (itemUiState.isMine) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
            binding.llDesignOperations.isVisible =
                !itemUiState.isDraft && itemUiState.interactOperationAvailable
            binding.ivDesignLike.setImageResource(
                if (itemUiState.liked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like
            )
            binding.tvDesignLikeCount.text = itemUiState.likeCount
            binding.tvDesignCommentCount.text = itemUiState.commentCount

            // The bindingAdapter cast reaches the outer adapter's source. For example, caseFrom 1
            // with source [1, 2] shows the badge, while source null gives a size of 0 and keeps it
            // hidden.
            binding.ivDesignFrom.isVisible = false
            (bindingAdapter as? UserDesignWorkPagingAdapter)?.also {
                if (itemUiState.caseFrom == 1 && it.source?.size ?: 0 > 1) {
                    binding.ivDesignFrom.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pc)
                    binding.ivDesignFrom.isVisible = true
                }
            }

            // The renderings image is cleared first so that a recycled card never keeps an old
            // thumbnail. The renderings row appears only for the user's own items with caseFrom 2,
            // or when DEBUG_MODE is set.
            binding.tvAwardIcon.isVisible = false
            binding.ivRenderingsImage.setImageUrl(null)
            if ((!(itemUiState.isMine && itemUiState.caseFrom == 2)) && !DEBUG_MODE) {
                binding.vBkRenderings.isVisible = false
                binding.rlRenderings.isVisible = false
            } else {
                binding.vBkRenderings.isVisible = true
                binding.rlRenderings.isVisible = true
                val data = itemUiState.imgSetInfo
                // A missing info object or a total of 0 shows "0" and no tip.
                if (data == null
                    || (data.total == 0)
                ) {
                    binding.ivRenderingsTip.isVisible = false
                    binding.tvNotViewedNum.text = "0"
                } else {
                    if (!data.imgVideoList.isNullOrEmpty()) {
                        data.imgVideoList?.get(0)?.let { media ->
                            binding.ivRenderingsImage.setImageUrl(media.url?.videoCoverV2())
                        }
                    }
                    // The count shows the total, and the tip shows only for unseen items. For
                    // example, total 5 with notViewedNum 2 shows "5" with the tip; notViewedNum
                    // null counts as 0.
                    val notViewedNum = data.notViewedNum ?: 0
                    binding.tvNotViewedNum.text = ("${data.total ?: 0}")

                    binding.ivRenderingsTip.isVisible =
                        notViewedNum > 0
                }

                binding.ivRenderingsImage.setRoundCorner(4.toDp())
            }
            // The title uses the updated-images string when the tip is visible, and the plain view
            // string otherwise.
            binding.tvRenderingsTitle.text = if (binding.ivRenderingsTip.isVisible) {
                AppGlobals.getApplication()
                    .getString(com.taobao.hsresource.R.string.app_images_updated_render)
            } else {
                AppGlobals.getApplication()
                    .getString(com.taobao.hsresource.R.string.app_images_view)
            }
            binding.tvDesignChallenge.isVisible = false
        }

    }


    /**
     * Holds the current layout type and computes item offsets for it. The layoutType property and
     * getItemOffsets only forward to it.
     */
    private val layoutDelegate: MultiLayoutAdapterDelegate = MultiLayoutAdapterDelegate()

    override var layoutType: MultiLayoutType
        get() = layoutDelegate.layoutType
        set(value) {
            layoutDelegate.layoutType = value
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        layoutDelegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * Every row reports the ordinal of the shared layout type, so changing layoutType changes the
     * view type of all rows at once. onCreateViewHolder ignores viewType and always builds the
     * same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutDelegate.layoutType.ordinal
    }

    /**
     * Evaluated once during construction: "profile_self" when the uid belongs to the current user,
     * otherwise "profile_other".
     */
    private val mUtPageName = if (UserProfileManager.getInstance()
            .isMySelf(getUid.invoke())
    ) "profile_self" else "profile_other"

    /**
     * The page name is written into the item before bind, so the analytics calls in the click
     * handlers read it. snapshot().items gives the loaded items that detail screens receive, and
     * onAccessed runs after the views are filled.
     */
    override fun onBindViewHolder(holder: LinearUserDesignWorkViewHolder, position: Int) {
        val itemUiState = getItem(position)
        itemUiState?.utPageName = mUtPageName
        holder.bind(itemUiState, snapshot().items)
        itemUiState?.onAccessed?.invoke()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LinearUserDesignWorkViewHolder {
        return LinearUserDesignWorkViewHolder(
            ItemUserDesignWorkBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * bindingAdapterPosition can be NO_POSITION (-1) or outside the current count while an update
     * is in progress, so the check prevents getItem from being called with an invalid index.
     * onExposure fires on every attach, so a card can report exposure more than once.
     */
    override fun onViewAttachedToWindow(holder: LinearUserDesignWorkViewHolder) {
        super.onViewAttachedToWindow(holder)
        if ((holder.bindingAdapterPosition >= 0) && (holder.bindingAdapterPosition < itemCount)) {
            getItem(holder.bindingAdapterPosition)?.onExposure?.invoke()
        }
    }

    /**
     * Pausing on detach stops a preview from playing once its card is scrolled off screen.
     */
    override fun onViewDetachedFromWindow(holder: LinearUserDesignWorkViewHolder) {
        holder.binding.videoView.pause()
        super.onViewDetachedFromWindow(holder)
    }


}
