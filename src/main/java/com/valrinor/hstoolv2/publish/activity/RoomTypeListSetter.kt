/*
 * Passes a nullable list of WebDetailRoomTypeUiState to the activity's setRoomTypeList without
 * changing or filtering it, and null also passes through.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState

private class RoomTypeListSetter(private val activity: WebEditActivity) : Function1<List<WebDetailRoomTypeUiState>?, Unit> {
    override fun invoke(list: List<WebDetailRoomTypeUiState>?) {
        activity.setRoomTypeList(list)
    }
}
