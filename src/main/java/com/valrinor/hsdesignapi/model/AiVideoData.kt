/*
 * Serializable video record whose fields all default to null, so a caller can supply any subset of
 * them.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AiVideoData(
    val videoId: String? = null,
    val renderType: String? = null,
    val ratio: String? = null,
    val duration: Int? = null,
    val videoUrl: String? = null
) : Serializable
