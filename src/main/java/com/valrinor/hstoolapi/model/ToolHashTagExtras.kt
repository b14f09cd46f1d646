package com.valrinor.hstoolapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Tool Hash Tag Extras
 */
@Keep
data class ToolHashTagExtras(
    val tagId: Long,
    val tagName: String,
    val tagType: Int
) : Serializable
