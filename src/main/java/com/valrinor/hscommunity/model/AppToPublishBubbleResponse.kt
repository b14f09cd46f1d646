/*
 * Top-level response holding a nullable list of bubble resources.
 */
package com.valrinor.hscommunity.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppToPublishBubbleResponse(
    val data: List<AppToPublishBubbleResource>?
) : Serializable
