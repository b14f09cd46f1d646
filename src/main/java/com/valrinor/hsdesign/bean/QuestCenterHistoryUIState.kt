/*
 * Display-ready history row with non-null text, built from QuestCenterHistoryBean.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep

@Keep
data class QuestCenterHistoryUIState(
	val id: String,
	val giftName: String,
	val timeText: String,
	val countText: String
)
