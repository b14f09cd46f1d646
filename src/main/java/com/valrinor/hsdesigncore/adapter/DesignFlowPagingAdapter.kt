/*
 * Pages design items into a RecyclerView and shows every row either as a linear card or as a
 * waterfall tile, depending on the single layoutType kept in MultiLayoutAdapterDelegate.
 * onCreateViewHolder turns the view type ordinal back into a MultiLayoutType and builds the
 * matching holder. Waterfall holders get their click listeners once, at creation, and find their
 * current item by adapter position. Linear holders rewire every listener on each bind.
 * onBindViewHolder hands each holder its item plus the loaded items of the current snapshot, so
 * detail navigation can open the whole list at the tapped design; attaching a row fires its
 * exposure callback.
 */
package com.valrinor.hsdesigncore.adapter

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsdesignapi.IHSDesignApi
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.ReportType
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.ItemHsLinearDesignBinding
import com.valrinor.hsdesigncore.databinding.ItemHsWaterfallDesignBinding
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.utils.ContestUtil
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.video.VideoListConfigParams
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.appinfo.AppConfig
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav

/**
 * sourcePage is forwarded unchanged to every design-detail navigation, whichever holder kind
 * starts it.
 */
open class DesignFlowPagingAdapter(private val sourcePage: String) :
    PagingDataAdapter<DesignItemUiState, RecyclerView.ViewHolder>(DesignItemDiff), IMultiLayoutAdapter {
    /**
     * Holds the layout mode and computes item spacing; both layoutType and getItemOffsets forward
     * here, so it decides which layout all rows use.
     */
    private val delegate = MultiLayoutAdapterDelegate()
    /**
     * Items are matched by id and compared with == on the whole state, so an item that keeps its
     * id but changes fields is rebound in place rather than removed and reinserted.
     */
    object DesignItemDiff : DiffUtil.ItemCallback<DesignItemUiState>() {
        override fun areItemsTheSame(oldItem: DesignItemUiState, newItem: DesignItemUiState): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DesignItemUiState, newItem: DesignItemUiState): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Common base so onBindViewHolder can bind either holder kind through one call; lists is the
     * loaded item list used to build detail navigation.
     */
    abstract class AbsDesignItemViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        abstract fun bind(designItemUiState: DesignItemUiState, lists: List<DesignItemUiState>)
    }

    /**
     * bind here only fills display fields; this holder's click listeners are attached in
     * onCreateViewHolder, because they look up the item by position instead of capturing it.
     */
    class WaterfallDesignItemViewHolder(val binding: ItemHsWaterfallDesignBinding) :
        AbsDesignItemViewHolder(binding.root) {
        /**
         * Runs once per holder, so the placeholder and the 12dp rounding carry over to every item
         * the recycled holder later shows.
         */
        init {
            binding.ivDesignImage.setDefaultPlaceHolder()
            binding.ivDesignImage.setRoundCorner(12.toDp())
        }
        override fun bind(designItemUiState: DesignItemUiState, lists: List<DesignItemUiState>) {
            binding.ivDesignImage.setOssImageUrl(designItemUiState.coverMediaData.url)
            // The winner badge needs both an app design and an awarded contest; any other item
            // hides it, so a recycled badge never lingers.
            binding.tvDesignWinnerBadge.isVisible =
                if (designItemUiState.isAppDesign()) designItemUiState.contest?.isAwarded.value() else false
            binding.ivDesignFeatured.isVisible = designItemUiState.isFeatured
            binding.ivDesignLike.setImageResource(if (designItemUiState.liked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like)
            binding.tvDesignLikeCount.text = designItemUiState.likeCount
            binding.tvDesignCommentCount.text = designItemUiState.commentCount
        }
    }

    class LinearDesignItemViewHolder(private val binding: ItemHsLinearDesignBinding, private val sourcePage: String) :
        AbsDesignItemViewHolder(binding.root) {
        /**
         * Hides the cover and starts playback. play posts it with a delay, and bind removes it, so
         * a holder recycled before the delay ends does not start the previous item's video.
         */
        private val startVideoTask = Runnable {
            binding.ivDesignImage.isInvisible = true
            binding.videoView.start()
        }
        init {
            binding.ivDesignImage.setDefaultPlaceHolder()
            binding.ivDesignImage.setRoundCorner(12.toDp())
            binding.videoView.setOutlineCorner(12.toDp())
            binding.ivDesignAuthorAvatar.setRoundCorner(14.toDp())
        }

        /**
         * Every listener is set again here and captures this designItemUiState, so taps always act
         * on the item currently bound. lists is the snapshot taken when onBindViewHolder ran.
         */
        override fun bind(designItemUiState: DesignItemUiState, lists: List<DesignItemUiState>) {

            // The long-press admin tools for the avatar (user) and the whole card (design and
            // caseFrom) are attached only when the debug tool is enabled.
            if (AppConfig.debugToolEnable()){
                binding.ivDesignAuthorAvatar.setOnLongClickListener {
                    (ApiCenter.apiMap[IHSDesignApi::class.java] as IHSDesignApi).showAdminUserTool(designItemUiState.author.id)
                    true
                }

                binding.root.setOnLongClickListener {
                    (ApiCenter.apiMap[IHSDesignApi::class.java] as IHSDesignApi).showAdminDesignTool(designItemUiState.id,designItemUiState.caseFrom)
                    true
                }
            }

            // A follow view is obtained from the profile API's view factory for this context and
            // bound on each bind; a tap toggles the follow state through changeFollow.
            binding.followView.bindFollowView(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(itemView.context)
            )
            binding.followView.setUIStyler(2)
            binding.followView.onClick {
                binding.followView.changeFollow()
            }
            binding.userGroup.onClick {
                val user = designItemUiState.author
                // The beforeAvatarClick hook runs before the profile screen opens, so it sees the
                // tap before navigation leaves the page.
                designItemUiState.beforeAvatarClick?.invoke()
                (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter).toUserProfile(it.context, user.id)
            }
            // Shared by the video, the cover and the card root. The detail list is built by taking
            // a snapshot of each item and dropping those with an empty id, and the start index is
            // found by id. For example, if three items are loaded and the second has an empty id,
            // tapping the third gives a list of two and index 1.
            val listener = View.OnClickListener {
                designItemUiState.beforeDesignClick?.invoke()
                val designList = lists.map { it.toSnapshot.invoke() }.filter { it.id.isNotEmpty() }
                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                    .toDesignDetail(
                        it.context, designList,
                        designList.indexOfFirst { it.id == designItemUiState.id },
                        false,
                        sourcePage = sourcePage
                    )
            }
            binding.videoView.onClick(listener)
            binding.ivDesignImage.onClick(listener)
            binding.root.onClick(listener)
            // onLikeClick returns the resulting state, and the heart animates only when that state
            // is liked, so unliking shows no animation.
            binding.likeGroup.onClick {
                designItemUiState.beforeLikeClick?.invoke()
                if (designItemUiState.onLikeClick.invoke().isLiked) {
                    HSLikeAnimManager.animView(binding.ivDesignLike)
                }
            }
            // Opens the same filtered detail list as a design tap, but passes true instead of
            // false in the fourth argument.
            binding.ivDesignComment.onClick {
                designItemUiState.beforeCommentClick?.invoke()
                val designList = lists.map { it.toSnapshot.invoke() }.filter { it.id.isNotEmpty() }
                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                    .toDesignDetail(
                        it.context,
                        designList,
                        designList.indexOfFirst { it.id == designItemUiState.id },
                        true,
                        sourcePage = sourcePage
                    )
            }
            binding.ivDesignShare.onClick {
                designItemUiState.onShareClick?.invoke()
            }

            // Navigates only when the item has a contest, passing its id under the contestId key.
            binding.civDesignContest.onClick {
                designItemUiState.contest?.let { contest ->
                    designItemUiState.beforeCommentClick?.invoke()
                    NavUtils.nav(it.context,"appnav://m.app.example/contestDetail","contestId",contest.id)
                }
            }
            // Your own designs offer only share; other users' designs offer share and report.
            // Selection index 0 always means share, and index 1 can occur only in the two-entry
            // list.
            binding.ivDesignMoreAction.onClick {
                val isMySelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(designItemUiState.author.id)
                val actions = if (isMySelf) {
                    arrayOf(stringRes(com.taobao.hsresource.R.string.common_global_share))
                } else {
                    arrayOf(
                        stringRes(com.taobao.hsresource.R.string.common_global_share),
                        stringRes(com.taobao.hsresource.R.string.common_global_report),
                    )
                }
                // The dialog is shown on the activity from ActivityHelper, not the view's context.
                // beforeActionClick receives the chosen index before the action runs.
                HSDialogKit().alertSelection(ActivityHelper.getCurrentActivity(), actions, "") { index ->
                    designItemUiState.beforeActionClick?.invoke(index)
                    when (index) {
                        0 -> designItemUiState.onShareClick?.invoke()
                        1 -> {
                            (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter).toDesignReport(it.context, ReportType.Design, designItemUiState.id, designItemUiState.author.id)
                        }
                    }
                }
            }
            // The medal list screen gets the author's uid, avatar and name as bundle extras after
            // the toMedal hook runs.
            binding.medelGroupItemView.onClick {
                designItemUiState.toMedal?.invoke()
                val bundle = Bundle().apply {
                    putString("uid",designItemUiState.author.id)
                    putString("avatar",designItemUiState.author.avatar)
                    putString("name",designItemUiState.author.name)
                }
                Nav.from(it.context).withExtras(bundle).toUri("appnav://m.app.example/medelsList")
            }

            //setting view
            binding.followView.setRelationship(
                RelationshipModel(designItemUiState.author.id,designItemUiState.author.isFollowing,0)
            )
            // The author name, title and description each get the first case-insensitive match of
            // searchKey styled through setSearchKeyBoldInText below.
            binding.tvDesignAuthorName.setSearchKeyBoldInText(
                designItemUiState.author.name,
                designItemUiState.searchKey
            )
            binding.tvDesignTitle.setSearchKeyBoldInText(
                designItemUiState.title,
                designItemUiState.searchKey
            )
            binding.tvDesignDesc.setSearchKeyBoldInText(
                designItemUiState.description,
                designItemUiState.searchKey
            )
            // An empty title or description collapses its view, so the card takes no space for it.
            binding.tvDesignTitle.isGone = designItemUiState.title.isEmpty()
            binding.tvDesignDesc.isGone = designItemUiState.description.isEmpty()
            binding.ivDesignAuthorAvatar.setImageUrl(designItemUiState.author.avatar)
            binding.ivDesignAuthorVip.isGone = !designItemUiState.author.isVip
            // The medal view shows only when the author has a userMedal, and its data is set only
            // in that case.
            binding.medelGroupItemView.isVisible = designItemUiState.author.userMedal != null
            designItemUiState.author.userMedal?.let {
                binding.medelGroupItemView.setMedalData(it)
            }
            binding.tvDesignTime.text = designItemUiState.displayTime
            binding.ivDesignAuthorHeroStyler.isVisible = designItemUiState.author.isHero
            // The play button shows whenever image ends in ".mp4". Otherwise it needs hasVideo and
            // a non-empty cover URL; for example, hasVideo true with an empty cover URL hides it.
            if (designItemUiState.image.endsWith(".mp4")) {
                binding.ivPlay.isVisible = true
            }else{
                binding.ivPlay.isVisible = !(!designItemUiState.hasVideo || TextUtils.isEmpty(designItemUiState.coverMediaData.url))
            }
            // Resets any playback left from the item this holder showed before: the pending start
            // is cancelled, a visible video is paused and hidden, and the cover is shown again.
            binding.ivDesignImage.removeCallbacks(startVideoTask)
            if (binding.videoView.isVisible) {
                binding.videoView.pause()
            }
            binding.ivPause.isVisible = false
            binding.videoView.isVisible = false
            binding.ivDesignImage.isVisible = true
            binding.ivDesignImage.setOssImageUrl(designItemUiState.coverMediaData.url)
            binding.ivDesignFeatured.isVisible = designItemUiState.isFeatured
            // Plays image directly when it is an ".mp4"; otherwise it plays the cover URL, and the
            // !! only runs after the emptiness check has passed.
            binding.ivPlay.onClick {
                if (designItemUiState.image.endsWith(".mp4")) {
                    play(designItemUiState.image, designItemUiState)
                }else{
                    if (designItemUiState.hasVideo && !TextUtils.isEmpty(designItemUiState.coverMediaData.url)) {
                        play(designItemUiState.coverMediaData.url!!, designItemUiState)
                    }
                }
            }
            binding.ivPause.onClick {
                pause()
            }
            // The contest chip shows only for app designs that have a contest.
            binding.civDesignContest.isGone = !(designItemUiState.isAppDesign() && designItemUiState.contest != null)
            binding.civDesignContest.setContestName(designItemUiState.contest?.name ?: "")
            binding.ivDesignLike.setImageResource(if (designItemUiState.liked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like)
            // The award background is resolved from the contest's award type and rank only when
            // the award icon is visible.
            binding.tvAwardIcon.isVisible = designItemUiState.contest?.isAwarded.value()
            if (binding.tvAwardIcon.isVisible) {
                binding.tvAwardIcon.setBackgroundResource(
                    ContestUtil.getAwardResId(
                        designItemUiState.contest?.awardType,
                        designItemUiState.contest?.rank
                    )
                )
            }
            binding.tvDesignLikeCount.text = designItemUiState.likeCount
            binding.tvDesignCommentCount.text = designItemUiState.commentCount
            binding.ivDesignFrom.setImageResource(if (designItemUiState.caseFrom == 1) {
                com.taobao.hsresource.R.drawable.hs_ic_pc
            }else{
                com.taobao.hsresource.R.drawable.hs_ic_phone
            })
            binding.ivDesignFrom.isVisible = false
        }

        /**
         * Swaps the pause button for play and pauses the video. It does not bring back the cover,
         * which stays hidden if startVideoTask already ran.
         */
        fun pause() {
            binding.ivPause.isVisible = false
            binding.ivPlay.isVisible = true
            binding.videoView.pause()
        }

        /**
         * Shows the video view and configures it with the URL and the item's image, then schedules
         * the start 100 ms later. Removing first means repeated taps leave only one pending start.
         */
        fun play(videoUrl: String, designItemUiState: DesignItemUiState) {
            binding.ivPlay.isVisible = false
            binding.ivPause.isVisible = true
            binding.videoView.isVisible = true
            binding.videoView.setUp(
                VideoListConfigParams(
                    videoUrl,
                    true,
                    3000L,
                    designItemUiState.image
                )
            )
            binding.ivDesignImage.removeCallbacks(startVideoTask)
            binding.ivDesignImage.postDelayed(startVideoTask, 100)
        }


        // Highlights the first case-insensitive match of searchKey in name.
        fun TextView.setSearchKeyBoldInText(name: String, searchKey: String) {
            // An empty searchKey makes indexOf return 0, so the isBlank check keeps empty or
            // whitespace-only keys from getting a styled span. For example, name "Blue Room" with
            // key "room" gives indexStart 5 and styles characters 5 to 9.
            val indexStart = name.indexOf(searchKey, ignoreCase = true)
            if (indexStart < 0 || searchKey.isBlank()) {
                setText(name)
            } else {
                val spannable = SpannableString(name)
                // The span applies HSSearchTitleTextStyle to exactly the matched range;
                // SPAN_INCLUSIVE_EXCLUSIVE only affects text later inserted at the range edges.
                val style = TextAppearanceSpan(context, com.taobao.hsresource.R.style.HSSearchTitleTextStyle)
                spannable.setSpan(style, indexStart, indexStart + searchKey.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setText(spannable)
            }
        }
    }

    /**
     * Every position returns the same type, the current layoutType's ordinal, so changing
     * layoutType switches all rows at once.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType.ordinal
    }

    /**
     * viewType is the ordinal from getItemViewType, so indexing values() recovers the layout
     * chosen there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MultiLayoutType.values()[viewType]) {
            MultiLayoutType.Linear -> {
                LinearDesignItemViewHolder(
                    ItemHsLinearDesignBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    sourcePage = sourcePage
                )
            }

            MultiLayoutType.WaterFall -> {
                WaterfallDesignItemViewHolder(
                    ItemHsWaterfallDesignBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ).apply {
                    // Waterfall listeners are attached once per holder, so each tap looks up the
                    // current item. The range check covers a position of -1 while the row is being
                    // changed. getItem returns null for unloaded placeholders, and mapNotNull
                    // drops them from the detail list.
                    binding.ivDesignImage.onClick {
                        if (bindingAdapterPosition in 0 until itemCount) {
                            getItem(bindingAdapterPosition)?.let { designItemUiState ->
                                designItemUiState.beforeDesignClick?.invoke()
                                val designList =
                                    snapshot().mapNotNull { it?.toSnapshot?.invoke() }
                                        .filter { it.id.isNotEmpty() }
                                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                                    .toDesignDetail(
                                        it.context,
                                        designList,
                                        designList.indexOfFirst { it.id == designItemUiState.id },
                                        false,
                                        sourcePage = sourcePage
                                    )
                            }
                        }
                    }
                    // Same position lookup as the design tap; the animation runs only when
                    // onLikeClick reports the design as liked.
                    binding.ivDesignLike.onClick {
                        if (bindingAdapterPosition in 0 until itemCount) {
                            getItem(bindingAdapterPosition)?.let { designItemUiState ->
                                designItemUiState.beforeLikeClick?.invoke()
                                if (designItemUiState.onLikeClick.invoke().isLiked) {
                                    HSLikeAnimManager.animView(binding.ivDesignLike)
                                }
                            }
                        }
                    }

                    // Same as the design tap on this tile, but passes true in the fourth argument
                    // of toDesignDetail.
                    binding.ivDesignComment.onClick {
                        if (bindingAdapterPosition in 0 until itemCount) {
                            getItem(bindingAdapterPosition)?.let { designItemUiState ->
                                designItemUiState.beforeCommentClick?.invoke()
                                val designList =
                                    snapshot().mapNotNull { it?.toSnapshot?.invoke() }
                                        .filter { it.id.isNotEmpty() }
                                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                                    .toDesignDetail(
                                        it.context,
                                        designList,
                                        designList.indexOfFirst { it.id == designItemUiState.id },
                                        true,
                                        sourcePage = sourcePage
                                    )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Only AbsDesignItemViewHolder instances are bound, and placeholder positions where getItem is
     * null are not bound. snapshot().items holds only the loaded items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AbsDesignItemViewHolder) {
            getItem(position)?.let { designItemUiState ->
                holder.bind(designItemUiState, snapshot().items)
            }
        }
    }

    /**
     * Each time a row is attached to the window, the item's onExposure hook fires, so a row
     * scrolled back into view reports again. The range check skips holders whose position is -1.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition in 0 until itemCount) {
            getItem(holder.bindingAdapterPosition)?.let { it.onExposure?.invoke() }
        }
    }

    /**
     * Spacing is computed by the delegate for the given layout type, keeping offsets and layout
     * mode in one place.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * The layout mode lives only in the delegate; getItemViewType reads it each time a row's type
     * is needed.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }

}
