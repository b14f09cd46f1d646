/*
 * Maps a quest-center history record to display text, using empty text or zero for nulls.
 */
@file:JvmName("QuestCenterHistoryUIStateKt")

package com.valrinor.hsdesign.bean

import java.text.SimpleDateFormat
import java.util.Date

/**
 * countText examples: 5 gives "+5", null "+0", -3 "-3".
 */
fun QuestCenterHistoryBean.toUiState(
	id: String = this.id ?: "",
	giftName: String = getGiftName(this),
	timeText: String = getTimeText(this),
	countText: String = if ((this.score ?: 0) >= 0) "+" + (this.score ?: 0) else this.score.toString()
): QuestCenterHistoryUIState {
	return QuestCenterHistoryUIState(id, giftName, timeText, countText)
}

fun getGiftName(bean: QuestCenterHistoryBean): String {
	return bean.titleMdsKeyValue ?: ""
}

fun getTimeText(bean: QuestCenterHistoryBean): String {
	// Reads createTime as epoch milliseconds in the default time zone; null shows the epoch.
	return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(bean.createTime ?: 0))
}
