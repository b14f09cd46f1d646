/*
 * Function object that toggles the like state of a FeedAlsoLikeData through HSLikeManager and
 * returns the resulting LikeStatusModel.
 */
package com.valrinor.hsdesigncore.state

import com.valrinor.hsdesignapi.model.FeedAlsoLikeData
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel

internal class FeedAlsoLikeToggleLike(private val item: FeedAlsoLikeData) : () -> LikeStatusModel {
    /**
     * Missing inner data falls back to an empty id, not liked and a zero count.
     */
    override fun invoke(): LikeStatusModel = HSLikeManager.toggleLike(
        LikeStatusModel(
            item.data?.id.orEmpty(),
            item.data?.liked == true,
            item.data?.likeCount ?: 0,
            item.caseFrom,
            "",
            item.bizType
        )
    )
}
