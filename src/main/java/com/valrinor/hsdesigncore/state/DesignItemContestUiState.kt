/*
 * Holds a design item's contest entry: contest, award status, award type and rank.
 */
package com.valrinor.hsdesigncore.state

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.AwardType

@Keep
data class DesignItemContestUiState(
    val id: String,
    val name: String,
    val isAwarded: Boolean,
    val awardType: AwardType,
    val rank: Int
)
