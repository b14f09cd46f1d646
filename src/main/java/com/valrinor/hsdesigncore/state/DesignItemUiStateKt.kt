/*
 * Maps DesignBean and FeedInfoData into DesignItemUiState. Each derived value is a default
 * parameter computed from the receiver, so callers pass only what they replace, usually click and
 * exposure hooks that otherwise stay null. The default onLikeClick builds a LikeStatusModel from
 * the current liked flag and count and returns HSLikeManager.toggleLike's result only when
 * invoked, not during mapping. For DesignBean it reads the bean's own bizType, so an overriding
 * bizType argument reaches the state but not the like request. For FeedInfoData the author is
 * never hero, VIP or followed, and a null like flag means unliked.
 */
package com.valrinor.hsdesigncore.state

import android.text.TextUtils
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.FeedInfoData
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.request.DesignLikeClickRequest
import com.talvario.android.common.value

/**
 * [DesignBean] → [DesignItemUiState] 的映射。作者、合赛、点赞与快照回调默认由 bean 推导。
 */
fun DesignBean.toUiState(
    authorUiState: DesignItemAuthorUiState = run {
        // A null author or a null field both give an empty string, so id and avatar are never null
        // in the state.
        val id = author?.id.orEmpty()
        val avatar = author?.avatar.orEmpty()
        // The full name wins when either part is non-empty, and both parts are always joined with
        // one space, e.g. firstName "Ann" with no lastName gives "Ann " with a trailing space.
        val nickName = when {
            // orEmpty turns null into "" before TextUtils.isEmpty checks it; with both parts empty
            // the nickName is used, or "" if that is null too.
            !TextUtils.isEmpty(author?.firstName.orEmpty()) || !TextUtils.isEmpty(author?.lastName.orEmpty()) -> {
                "${author?.firstName.orEmpty()} ${author?.lastName.orEmpty()}"
            }
            else -> author?.nickName.orEmpty()
        }
        // memberType and userMedal pass through unchanged, so they are null whenever author is
        // null.
        DesignItemAuthorUiState(
            id = id,
            avatar = avatar,
            name = nickName,
            isHero = author?.isHero.value(),
            isVip = author?.stylerMemberShip.value(),
            isFollowing = author?.isFollowing.value(),
            memberType = author?.memberType,
            userMedal = author?.userMedal
        )
    },
    displayTime: String = HSFormatUtils.formatDisplayTime(modified),
    contest: DesignItemContestUiState? = contests?.firstOrNull()?.let {
        // Only the first contest is shown; a null or empty contests list leaves contest null, and
        // a null id or title becomes an empty string.
        DesignItemContestUiState(it.id.orEmpty(), it.title.orEmpty(), it.isAwarded, it.getAwardType(), it.rank)
    },
    onLikeClick: () -> LikeStatusModel = {
        val statusModel = LikeStatusModel(
            id.orEmpty(),
            liked,
            likeCount,
            caseFrom,
            "",
            this.bizType
        )
        HSLikeManager.toggleLike(statusModel)
    },
    beforeAvatarClick: (() -> Unit)? = null,
    beforeActionClick: ((Int?) -> Unit)? = null,
    beforeDesignClick: (() -> Unit)? = null,
    beforeContestClick: (() -> Unit)? = null,
    beforeCommentClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    beforeLikeClick: (() -> Unit)? = null,
    onExposure: (() -> Unit)? = null,
    toSnapshot: () -> DesignSnapshot = { this.toSnapshot() },
    toMedal: (() -> Unit)? = null,
    searchKey: String = "",
    bizType: Int = this.bizType,
    isVideo: Boolean = this.isVideo,
    designShareUrl: String? = this.designShareUrl,
): DesignItemUiState = DesignItemUiState(
    id = id.orEmpty(),
    author = authorUiState,
    displayTime = displayTime,
    image = image.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    isFeatured = isFeatured,
    commentCount = commentCount.toString(),
    liked = liked,
    likeCount = likeCount.toString(),
    contest = contest,
    onLikeClick = onLikeClick,
    beforeAvatarClick = beforeAvatarClick,
    beforeActionClick = beforeActionClick,
    beforeDesignClick = beforeDesignClick,
    beforeContestClick = beforeContestClick,
    beforeCommentClick = beforeCommentClick,
    beforeLikeClick = beforeLikeClick,
    onShareClick = onShareClick,
    onExposure = onExposure,
    toSnapshot = toSnapshot,
    toMedal = toMedal,
    viewType = viewType,
    caseFrom = caseFrom,
    searchKey = searchKey,
    imageRatio = imageRatio,
    imageScale = imageScale,
    coverMediaData = coverMedia,
    bizType = bizType,
    isVideo = isVideo,
    designShareUrl = designShareUrl,
)

/**
 * [FeedInfoData] → [DesignItemUiState] 的映射。FeedInfoData 缺少的字段取默认值：
 * modified 为空时按 0、caseFrom 默认 2、viewType 为空时按 100、coverMedia 为空的 MyHomeDesignData。
 */
fun FeedInfoData.toUiState(
    authorUiState: DesignItemAuthorUiState = DesignItemAuthorUiState(
        id = authorId.orEmpty(),
        avatar = authorAvatar.orEmpty(),
        name = authorName.orEmpty(),
        isHero = false,
        isVip = false,
        isFollowing = false,
        memberType = 0,
        userMedal = null
    ),
    displayTime: String = HSFormatUtils.formatDisplayTime(modified ?: 0L),
    onLikeClick: () -> LikeStatusModel = {
        val statusModel = LikeStatusModel(
            caseId.orEmpty(),
            isLike == true,
            likesCount ?: 0,
            caseFrom ?: 2,
            "app_design_detail",
            DesignLikeClickRequest.LIKE_TARGET_TYPE_WEB
        )
        HSLikeManager.toggleLike(statusModel)
    },
    beforeAvatarClick: (() -> Unit)? = null,
    beforeActionClick: ((Int?) -> Unit)? = null,
    beforeDesignClick: (() -> Unit)? = null,
    beforeContestClick: (() -> Unit)? = null,
    beforeCommentClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    beforeLikeClick: (() -> Unit)? = null,
    onExposure: (() -> Unit)? = null,
    toSnapshot: () -> DesignSnapshot = { this.toSnapshot() },
    viewType: Int? = 200,
): DesignItemUiState = DesignItemUiState(
    id = caseId.orEmpty(),
    author = authorUiState,
    displayTime = displayTime,
    image = coverUrl.orEmpty(),
    title = name.orEmpty(),
    description = description.orEmpty(),
    isFeatured = feature == 1,
    commentCount = commentsCount.toString(),
    liked = isLike == true,
    likeCount = (likesCount ?: 0).toString(),
    onLikeClick = onLikeClick,
    beforeAvatarClick = beforeAvatarClick,
    beforeActionClick = beforeActionClick,
    beforeDesignClick = beforeDesignClick,
    beforeContestClick = beforeContestClick,
    beforeCommentClick = beforeCommentClick,
    beforeLikeClick = beforeLikeClick,
    onShareClick = onShareClick,
    onExposure = onExposure,
    toSnapshot = toSnapshot,
    toMedal = null,
    // viewType / caseFrom 缺省时分别为 100 / 2
    viewType = viewType ?: 100,
    caseFrom = caseFrom ?: 2,
    // FeedInfoData 无合赛信息
    contest = null,
    // FeedInfoData 无封面媒体信息，传入空的 MyHomeDesignData
    coverMediaData = MyHomeDesignData("", 0, "", "", "", "", 0, "", null, 0L, 0, false, false, 0L),
    isVideo = false
)
