/*
 * Shows one design card in a feed list and wires its taps. The init block sets image and video
 * corner styling once per holder, and `bind` then fills the text, media and badges and attaches
 * click handlers. Taps on the card, image, video or comment icon turn the bound list into
 * snapshots, drop the ones with empty ids, and open design detail at the current item's position.
 * Like, share and more-action taps call the callbacks stored in `DesignItemUiState`. A
 * case-insensitive search-key highlight is applied to the author name and the title.
 */
package com.valrinor.hsdesigncore.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.AwardType
import com.valrinor.hsdesignapi.model.ReportType
import com.valrinor.hsdesigncore.R.drawable
import com.valrinor.hsdesigncore.databinding.ItemFeedListBinding
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.video.VideoConfigParams
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

class WebDetailRoomTypeVH(val binding: ItemFeedListBinding, val sourcePage: String) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This styling does not depend on item data, so it runs once when the holder is created rather
     * than on every bind.
     */
    init {
        binding.ivDesignImage.setDefaultPlaceHolder()
        binding.ivDesignImage.setRoundCorner(12.toDp())
        binding.videoView.setOutlineCorner(12.toDp())
        binding.ivDesignAuthorAvatar.setRoundCorner(14.toDp())
    }

    /**
     * Used for the video, the image and the root, so all three open the same detail screen,
     * without the comment flag that the comment icon passes.
     */
    fun setOnClick(
        view: View, designItemUiState: DesignItemUiState, lists: List<DesignItemUiState>
    ) {
        view.onClick {
            designItemUiState.beforeDesignClick?.invoke()
            // Snapshots are built at tap time from the list captured at bind. For example, if
            // three items are bound and the second has an empty id, two snapshots remain and the
            // third item's index becomes 1. If the current item's own id is empty, `indexOfFirst`
            // returns -1.
            val snapshots = lists.map { it.toSnapshot() }.filter { it.id.isNotEmpty() }
            val designApi =
                ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter
            designApi.toDesignDetail(
                view.context,
                snapshots,
                snapshots.indexOfFirst { it.id == designItemUiState.id },
                false,
                sourcePage = sourcePage
            )
        }
    }

    /**
     * Holders are reused for different items, so each visibility below is set both ways for every
     * bind rather than only when shown.
     */
    fun bind(designItemUiState: DesignItemUiState, lists: List<DesignItemUiState>) {
        binding.apply {
            followView.isVisible = false
            // The author is read when the tap happens, from the state captured in this bind.
            userGroup.onClick {
                val author = designItemUiState.author
                designItemUiState.beforeAvatarClick?.invoke()
                val profileApi =
                    ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter
                profileApi.toUserProfile(it.context, author.id)
            }
            setOnClick(videoView, designItemUiState, lists)
            setOnClick(ivDesignImage, designItemUiState, lists)
            setOnClick(root, designItemUiState, lists)
            likeGroup.onClick {
                designItemUiState.beforeLikeClick?.invoke()
                // `onLikeClick` returns the new status, and the pop animation plays only when the
                // result is liked. The icon drawable itself is set only in `bind`.
                val likeStatus = designItemUiState.onLikeClick.invoke()
                if (likeStatus.isLiked) {
                    HSLikeAnimManager.animView(binding.ivDesignLike)
                }
            }
            ivDesignComment.onClick {
                designItemUiState.beforeCommentClick?.invoke()
                val snapshots = lists.map { it.toSnapshot() }.filter {
                    it.id.isNotEmpty()
                }
                val designApi =
                    ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter
                designApi.toDesignDetail(
                    context = it.context,
                    designList = snapshots,
                    index = snapshots.indexOfFirst { it.id == designItemUiState.id },
                    toComment = true,
                    sourcePage = sourcePage
                )
            }
            ivDesignShare.onClick {
                designItemUiState.onShareClick?.invoke()
            }
            civDesignContest.onClick {
                // A card without a contest ignores the tap. Otherwise the comment pre-callback
                // runs before navigating with the contest id.
                val contest = designItemUiState.contest ?: return@onClick
                designItemUiState.beforeCommentClick?.invoke()
                NavUtils.nav(
                    it.context,
                    "designapp://m.designapp.example/contestDetail",
                    "contestId",
                    contest.id
                )
            }
            // For the viewer's own design the menu lists only share. For other designs it lists
            // share and report, so index 1 is reachable only when report is shown.
            ivDesignMoreAction.onClick { view ->
                val dialogActions = (if ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(
                        designItemUiState.author.id
                    )
                ) arrayOf(stringRes(R.string.common_global_share))
                else arrayOf(
                    stringRes(R.string.common_global_share),
                    stringRes(R.string.common_global_report)
                ))
                // The selection dialog opens on the current activity with an empty title. The
                // selected index goes to `beforeActionClick` before it is dispatched.
                HSDialogKit().alertSelection(ActivityHelper.getCurrentActivity(),dialogActions, "") {
                    designItemUiState.beforeActionClick?.invoke(it)
                    when (it) {
                        0 -> designItemUiState.onShareClick?.invoke()
                        1 -> {
                            val designApi =
                                ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter
                            designApi.toDesignReport(
                                view.context,
                                ReportType.Design,
                                itemId = designItemUiState.id,
                                uid = designItemUiState.author.id
                            )
                        }
                    }
                }
            }
            tvDesignAuthorName.setSearchKeyBoldInText(
                designItemUiState.author.name,
                designItemUiState.searchKey
            )
            tvDesignTitle.setSearchKeyBoldInText(
                designItemUiState.title, designItemUiState.searchKey
            )
            // An empty title hides the title view entirely.
            tvDesignTitle.isVisible = designItemUiState.title.isNotEmpty()
            ivDesignAuthorAvatar.setImageUrl(designItemUiState.author.avatar)
            ivDesignAuthorVip.isVisible = designItemUiState.author.isVip
            tvDesignTime.text = designItemUiState.displayTime
            ivDesignAuthorHeroStyler.isVisible = designItemUiState.author.isHero

            designItemUiState.image.let {
                // The suffix check is case-sensitive, so a URL ending in ".MP4" takes the image
                // branch.
                if (it.endsWith(".mp4")) {
                    videoView.setUp(VideoConfigParams(url = designItemUiState.image))
                    ivDesignImage.isVisible = false
                    videoView.isVisible = true
                } else {
                    ivDesignImage.setOssImageUrl(designItemUiState.image)
                    ivDesignImage.isVisible = true
                    videoView.isVisible = false
                    // When the item is an image, the video view is released as well as hidden.
                    videoView.release()
                }
            }

            ivDesignFeatured.isVisible = designItemUiState.isFeatured
            // The contest chip appears only for app designs that carry a contest. Its name falls
            // back to an empty string when there is no contest.
            civDesignContest.isVisible = designItemUiState.isAppDesign() && designItemUiState.contest != null
            civDesignContest.setContestName(designItemUiState.contest?.name ?: "")
            ivDesignLike.setImageResource(if (designItemUiState.liked) drawable.hs_icon_like_selected else drawable.hs_icon_like)
            tvAwardIcon.isVisible = designItemUiState.contest?.isAwarded.value()
            designItemUiState.contest?.let { data ->
                tvAwardIcon.setBackgroundResource(data.awardType.getIconResource())
                // A TOP award shows its rank on the badge, for example rank 3 shows "3". Other
                // award types clear the text.
                if (data.awardType == AwardType.TOP) {
                    tvAwardIcon.text = data.rank.toString()
                } else {
                    tvAwardIcon.text = ""
                }
            }
            tvDesignLikeCount.text = designItemUiState.likeCount
            tvDesignCommentCount.text = designItemUiState.commentCount
            // A `caseFrom` of 1 shows the PC icon, and any other value shows the phone icon.
            ivDesignFrom.setImageResource(
                if (designItemUiState.caseFrom == 1) R.drawable.hs_ic_pc else R.drawable.hs_ic_phone
            )
        }
    }


    // Styles the first case-insensitive occurrence of searchKey within name.
    fun TextView.setSearchKeyBoldInText(name: String, searchKey: String) {
        // Matches ignoring case. For example, name "Modern Loft" with key "loft" gives startIndex
        // 7, so characters 7 to 10 are styled.
        val startIndex = name.indexOf(searchKey, startIndex = 0, ignoreCase = true)
        // An empty key would match at index 0, so blank keys are caught here and the name is shown
        // unstyled.
        if (startIndex < 0 || searchKey.isBlank()) {
            text = name
            return
        }

        val count = searchKey.length
        val spanText = SpannableString(name)
        // Only the first match gets the style. INCLUSIVE_EXCLUSIVE means text inserted at the
        // span's start would take the style, but text inserted at its end would not.
        spanText.setSpan(
            TextAppearanceSpan(context, R.style.HSSearchTitleTextStyle),
            startIndex,
            startIndex + count,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text = spanText
    }
}
