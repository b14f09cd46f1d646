package com.valrinor.hstoolapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Tool V1 Design Extras
 */
@Keep
data class ToolV1DesignExtras(
    val designId: String,
    val authorId: String,
    val status: Int,
    val tags: List<ToolHashTagExtras>,
    val title: String?,
    val description: String?,
    val image: String?,
    val roomTypeId: Int,
    val hasContest: Boolean
) : Serializable
