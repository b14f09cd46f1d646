/*
 * Holds display-ready values for one task group: name, counts, progress, bonus score texts, button
 * enablement and receive flag, all non-null except taskGroupId.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryTaskListGroupUIState(
    val taskGroupId: Int?,
    val name: String,
    val completeCount: Int,
    val maxCount: Int,
    val progress: Int,
    val bonusScoreRed: String,
    val bonusScoreTip: String,
    val btnEnabled: Boolean,
    val isReceive: Boolean
) : Serializable
