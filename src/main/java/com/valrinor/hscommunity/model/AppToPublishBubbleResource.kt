/*
 * Wraps one bubble resource with its identifiers, start and end times in milliseconds, and the
 * bubble content itself.
 */
package com.valrinor.hscommunity.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppToPublishBubbleResource(
    val id: String?,
    val name: String?,
    val resourceCode: String?,
    val startTimeMs: Long?,
    val endTimeMs: Long?,
    val resourceContent: AppToPublishBubbleBeanData?,
) : Serializable
