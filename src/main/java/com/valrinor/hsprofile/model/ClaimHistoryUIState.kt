/*
 * Holds one claim history row ready to display: text, type codes, icon resource and styled count.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.valrinor.hsdesigncore.utils.span.SpanBuild

@Keep
data class ClaimHistoryUIState(
    val giftName: String,
    val giftType: Int,
    val type: Int,
    val icon: Int,
    val timeText: String,
    val countText: SpanBuild,
)
