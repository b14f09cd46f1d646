/*
 * Pairs a nullable list of render entries with a nullable total count.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RenderQueueResponse(
    val renderQueue: List<DesignRenderInfo>?,
    val total: Int?
): Serializable
