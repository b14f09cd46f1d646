/*
 * Holds the ready-to-display fields of one recommended-user row, with its profile link and
 * optional hooks to run before an item click or a follow click.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.DesignBean

@Keep
data class RecommendUserItemUiState(
    val id: String,
    val name: String,
    val valrinorId: String,
    val avatar: String,
    val subDescription: String,
    val isHero: Boolean,
    val isFollowing: Boolean,
    val followEnable: Boolean,
    val isVip: Boolean,
    val jumpUrl: String,
    val designs: List<DesignBean>,
    val beforeClickItem: (() -> Unit)?,
    val beforeClickFollowView: (() -> Unit)?
)
