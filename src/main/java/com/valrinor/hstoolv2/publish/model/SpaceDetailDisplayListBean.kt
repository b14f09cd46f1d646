/*
 * Holds one room's id, type, type name and renders: the selected ones as beans, the full list as a
 * string.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class SpaceDetailDisplayListBean(
    var roomId: String? = null,
    var roomType: String? = null,
    var roomTypeName: String? = null,
    var selectedRoomRenderList: List<RenderListBean>? = null,
    var roomRenderList: String? = null,
)
