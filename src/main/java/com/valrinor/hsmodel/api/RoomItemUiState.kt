/*
 * Holds the display data for one room item; id, image and origin are required, while title, author
 * details and colors may be null.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

@Keep
data class RoomItemUiState(
    val id: String,
    val image: String,
    val title: String?,
    val isNew: Boolean,
    val anchorCount: String?,
    val supportPaint: Boolean,
    val type: String?,
    val origin: String,
    val payType: Int,
    val authorName: String?,
    val authorAvatar: String?,
    val authorId: String?,
    val rgbColor: List<String>?,
    val includeFreeCamera: Boolean,
)
