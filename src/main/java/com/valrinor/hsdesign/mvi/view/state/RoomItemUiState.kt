package com.valrinor.hsdesign.mvi.view.state

import androidx.annotation.Keep

/**
 * 房间UI状态
 */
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
    val includeFreeCamera: Boolean
)
