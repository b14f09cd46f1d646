/*
 * Toggles the like state of a design through HSLikeManager and returns the resulting
 * LikeStatusModel.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel

internal class ToggleLikeAction(private val designBean: DesignBean) : () -> LikeStatusModel {
    override fun invoke(): LikeStatusModel {
        // Built from the bean's current like state and count; a null id becomes empty, and the
        // source string is fixed.
        val model = LikeStatusModel(
            designBean.id ?: "",
            designBean.liked,
            designBean.likeCount,
            designBean.caseFrom,
            "app_homepage_design_page"
        )
        return HSLikeManager.toggleLike(model)
    }
}
