/*
 * Holds the room-type names alongside an item state for each selectable option.
 */
package com.valrinor.hsdesign.mvi.view.state

import androidx.annotation.Keep

@Keep
data class RoomTypeUiState(
    val roomTypeList: List<String>,
    /**
     * 对应每个房间的选择区域
     */
    val roomTypeUiStateList: List<RoomTypeItemUiState>,
)
