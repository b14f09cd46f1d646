/*
 * Holds everything one design card shows (author, texts, image, counts, like state, contest)
 * together with its click, exposure and snapshot callbacks, plus a factory for placeholder items
 * keyed only by view type. Two equality paths exist: a narrow overload compares five display
 * fields, while the full equals/hashCode override covers every property, callbacks included. liked
 * and likeCount are the only mutable properties, and both take part in equals and hashCode.
 */
package com.valrinor.hsdesigncore.state

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.DesignAuthorSnapshot
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesigncore.model.LikeStatusModel

@Keep
data class DesignItemUiState(
    val id: String,

    val author: DesignItemAuthorUiState,

    val displayTime: String,

    val image: String,

    val title: String,

    val description: String,

    val isFeatured: Boolean,

    val commentCount: String,

    var liked: Boolean,

    var likeCount: String,

    val contest: DesignItemContestUiState?,

    val onLikeClick: () -> LikeStatusModel,

    val beforeAvatarClick: (() -> Unit)?,
    val beforeActionClick: ((Int) -> Unit)?,
    val beforeDesignClick: (() -> Unit)?,
    val beforeContestClick: (() -> Unit)?,
    val beforeCommentClick: (() -> Unit)?,
    val beforeLikeClick: (() -> Unit)?,
    val onShareClick: (() -> Unit)?,
    val onExposure: (() -> Unit)?,
    val toSnapshot: () -> DesignSnapshot,
    val toMedal: (() -> Unit)? = null,
    val viewType: Int = 0,
    val caseFrom: Int = 2, // 2-app
    val searchKey: String = "",
    val hasVideo: Boolean = false,
    val imageRatio: String? = "",
    val imageScale: String? = "",
    val coverMediaData: MyHomeDesignData,
    val bizType: Int = 0,
    val isVideo: Boolean,
    val designShareUrl: String? = "",
) {
    // Compares only id, like state, image, title and like count
    fun equals(other: DesignItemUiState?): Boolean {
        // This overload is picked only when the argument's static type is DesignItemUiState or
        // DesignItemUiState?; an Any? argument goes to the override below. For a non-null argument
        // it ignores author, texts other than title, callbacks and everything else, so items
        // differing only in description still count as equal.
        other?.let {
            return id == it.id
                    && liked == it.liked
                    && image == other.image
                    && title == other.title
                    && likeCount == other.likeCount
        }
        // Reached only when other is null; Any.equals is an identity check, so the result is
        // false.
        return super.equals(other)
    }

    /**
     * caseFrom defaults to 2, which the property comment marks as app, so default-built items
     * report true.
     */
    fun isAppDesign() = caseFrom == 2

    /**
     * Replaces the generated data-class equals with the same field-by-field check over all
     * constructor properties. Lambdas usually compare by reference, so two states built with
     * separately created callbacks are unequal even when every displayed field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignItemUiState) return false

        if (id != other.id) return false
        if (author != other.author) return false
        if (displayTime != other.displayTime) return false
        if (image != other.image) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isFeatured != other.isFeatured) return false
        if (commentCount != other.commentCount) return false
        // liked and likeCount are var, so the result of this comparison can change after
        // construction.
        if (liked != other.liked) return false
        if (likeCount != other.likeCount) return false
        if (contest != other.contest) return false
        // Every callback from here through toMedal is compared through the function object's own
        // equals, with null equal only to null.
        if (onLikeClick != other.onLikeClick) return false
        if (beforeAvatarClick != other.beforeAvatarClick) return false
        if (beforeActionClick != other.beforeActionClick) return false
        if (beforeDesignClick != other.beforeDesignClick) return false
        if (beforeContestClick != other.beforeContestClick) return false
        if (beforeCommentClick != other.beforeCommentClick) return false
        if (beforeLikeClick != other.beforeLikeClick) return false
        if (onShareClick != other.onShareClick) return false
        if (onExposure != other.onExposure) return false
        if (toSnapshot != other.toSnapshot) return false
        if (toMedal != other.toMedal) return false
        if (viewType != other.viewType) return false
        if (caseFrom != other.caseFrom) return false
        if (searchKey != other.searchKey) return false
        if (hasVideo != other.hasVideo) return false
        if (imageRatio != other.imageRatio) return false
        if (imageScale != other.imageScale) return false
        if (coverMediaData != other.coverMediaData) return false
        if (bizType != other.bizType) return false
        if (isVideo != other.isVideo) return false
        if (designShareUrl != other.designShareUrl) return false

        return true
    }

    /**
     * Uses the same properties as equals so that equal objects hash alike. Each step multiplies by
     * 31 and adds the next hash; booleans add 1 or 0 and null properties add 0. Mutating liked or
     * likeCount after the item is a key in a hash-based set or map changes its hash, so lookups
     * then miss it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + displayTime.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isFeatured) 1 else 0)
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + (if (liked) 1 else 0)
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + (contest?.hashCode() ?: 0)
        result = 31 * result + onLikeClick.hashCode()
        result = 31 * result + (beforeAvatarClick?.hashCode() ?: 0)
        result = 31 * result + (beforeActionClick?.hashCode() ?: 0)
        result = 31 * result + (beforeDesignClick?.hashCode() ?: 0)
        result = 31 * result + (beforeContestClick?.hashCode() ?: 0)
        result = 31 * result + (beforeCommentClick?.hashCode() ?: 0)
        result = 31 * result + (beforeLikeClick?.hashCode() ?: 0)
        result = 31 * result + (onShareClick?.hashCode() ?: 0)
        result = 31 * result + (onExposure?.hashCode() ?: 0)
        result = 31 * result + toSnapshot.hashCode()
        result = 31 * result + (toMedal?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        result = 31 * result + caseFrom.hashCode()
        result = 31 * result + searchKey.hashCode()
        result = 31 * result + (if (hasVideo) 1 else 0)
        result = 31 * result + (imageRatio?.hashCode() ?: 0)
        result = 31 * result + (imageScale?.hashCode() ?: 0)
        result = 31 * result + coverMediaData.hashCode()
        result = 31 * result + bizType.hashCode()
        result = 31 * result + (if (isVideo) 1 else 0)
        result = 31 * result + (designShareUrl?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Builds a placeholder whose only meaningful value is viewType; every other field is
         * empty, false, zero or null. The id is the class name plus the current time in
         * milliseconds, so two calls within the same millisecond (for example both at 1000) give
         * equal ids. The callbacks return fixed empty models instead of acting.
         */
        fun getDataByViewType(viewType: Int) = DesignItemUiState(
            id = "DesignItemUiState" + System.currentTimeMillis(),
            author = DesignItemAuthorUiState("", "", "", false, false, false, 0, null),
            displayTime = "",
            image = "",
            title = "",
            description = "",
            isFeatured = false,
            commentCount = "",
            liked = false,
            likeCount = "",
            contest = null,
            onLikeClick = {
                LikeStatusModel("", false, 0, 2, "")
            },
            beforeAvatarClick = null,
            beforeActionClick = null,
            beforeDesignClick = null,
            beforeContestClick = null,
            beforeCommentClick = null,
            beforeLikeClick = null,
            onShareClick = null,
            onExposure = null,
            toSnapshot = {
                DesignSnapshot("", "", "", "", "", "", DesignAuthorSnapshot("", "", "", ""), 2, 0)
            },
            toMedal = null,
            viewType = viewType,
            caseFrom = 2,
            searchKey = "",
            hasVideo = false,
            imageRatio = "",
            imageScale = "",
            coverMediaData = MyHomeDesignData("", 0, "", "", "", "", 0, "", null, 0, 0, false, false, 0),
            bizType = 0,
            isVideo = false,
            designShareUrl = "",
        )
    }
}
