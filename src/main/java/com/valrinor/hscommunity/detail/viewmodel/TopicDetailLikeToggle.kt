/*
 * Holds one like status and, when invoked as a function, hands it to HSLikeManager.toggleLike and
 * returns the result.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel

internal class TopicDetailLikeToggle(
    private val likeStatusModel: LikeStatusModel
) : () -> LikeStatusModel {

    /**
     * The constructor value is never reassigned, so repeated calls pass the same object each time.
     */
    override fun invoke(): LikeStatusModel {
        return HSLikeManager.toggleLike(likeStatusModel)
    }
}
