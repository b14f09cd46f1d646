/*
 * Holds a room's id, its type name and the selected render list as UI state.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class WebDetailRoomTypeUiState(
    var roomId: String? = null,
    var roomTypeName: String? = null,
    var selectedRoomRenderList: List<RenderListBean>? = null
)
