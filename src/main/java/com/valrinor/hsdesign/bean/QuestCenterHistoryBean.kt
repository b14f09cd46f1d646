/*
 * Serializable history entry as received, with every field nullable; @Keep keeps its names through
 * shrinking.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestCenterHistoryBean(
	val id: String?,
	//key值mds中用
	val key: String?,
	//商品名称mds中的key值
	val titleMdsKeyValue: String?,
	val actionName: String?,
	//分数，正 负 均有
	val score: Int?,
	val createTime: Long?
) : Serializable
