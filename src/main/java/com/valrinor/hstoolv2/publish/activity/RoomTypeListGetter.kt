/*
 * Returns the nullable roomTypeList of a WebDesignEditUiState, and because it is private, only
 * this file can use it.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState
import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState

private object RoomTypeListGetter : Function1<WebDesignEditUiState, List<WebDetailRoomTypeUiState>?> {
    override fun invoke(it: WebDesignEditUiState) = it.roomTypeList
}
