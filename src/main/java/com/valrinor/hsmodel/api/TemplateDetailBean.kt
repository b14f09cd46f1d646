/*
 * Converts color lumps and room beans into UI state, passing each lump's selection through the
 * supplied callback and filling room fields with fallbacks where data is missing.
 */
package com.valrinor.hsmodel.api

import com.talvario.android.common.toJSON
import com.talvario.utils.TimeUtil

fun ColorLump.toUiState(isAll: Boolean, onSelect: (ColorLumpUiState) -> Unit): ColorLumpUiState =
        ColorLumpUiState(color, percentage, isAll, onSelect = { onSelect(it) })


fun RoomBean.toUiState(): RoomItemUiState {
    // A missing modification time means not new, otherwise the room is new within seven days; the
    // author name joins first and last name, with a null part treated as empty.
    return RoomItemUiState(
        id = this.id,
        title = roomName,
        image = this.clientCoverUrl ?: this.backgroundImgUrl,
        isNew = gmtModified?.run { TimeUtil.daysBetween(
                toLong(),
                System.currentTimeMillis()
        ) <= 7 }?:false,
        anchorCount = sceneAnchorCount,
        supportPaint = isMaterialReplace,
        type = type,
        origin = this.toJSON().toString(),
        payType = payType,
        authorName = author?.run { "${firstName ?: ""}${lastName ?: ""}" }?:"",
        authorAvatar = author?.avatar?:"",
        authorId = author?.valrinorId?:"",
        rgbColor = rgbColor,
        includeFreeCamera =includeFreeCamera
    )
}
