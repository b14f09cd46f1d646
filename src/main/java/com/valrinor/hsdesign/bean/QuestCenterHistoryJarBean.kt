/*
 * Serializable wrapper holding a nullable list of history entries.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestCenterHistoryJarBean(val list: List<QuestCenterHistoryBean>?) : Serializable
