/*
 * Extensions that prepare loaded design-detail beans for display: room beans become room-type UI
 * state, and design details get defaults and a floor-plan render list.
 */
package com.valrinor.hstoolv2.publish.model

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray

/**
 * A room whose type is UnnamedSpace gets an empty name rather than its type name.
 */
fun SpaceDetailDisplayListBean.toUiState(): WebDetailRoomTypeUiState {
    return WebDetailRoomTypeUiState(
        roomId = roomId,
        roomTypeName = if (roomType == "UnnamedSpace") "" else roomTypeName,
        selectedRoomRenderList = selectedRoomRenderList
    )
}


fun WebDesignDetailBean.setDefaultWhenNull() {
    if (hashTagInfos == null) {
        hashTagInfos = JSONArray()
    }
    // Only the first contest is used; a null or empty list leaves contest unchanged.
    if (contests != null && contests!!.size > 0) {
        contest = contests!!.getJSONObject(0)
    }
}


fun WebDesignDetailBean.getFloorPlanInfo(): FloorPlanInfo {
    val roomRenderList = mutableListOf<RenderInfo>()
    // The 2D image goes first, then each aerial render that has a non-blank cover URL.
    if (!photo2DUrl.isNullOrBlank()) roomRenderList.add(
        RenderInfo(
            coverUrl = photo2DUrl,
            renderType = "image"
        )
    )
    aerialDisplayList.orEmpty().forEach {
        if (!it.coverUrl.isNullOrBlank()) {
            roomRenderList.add(
                RenderInfo(
                    coverUrl = it.coverUrl,
                    renderType = it.renderType,
                    link = it.photo360Url
                )
            )
        }
    }
    // A null area or an empty description becomes an empty string.
    return FloorPlanInfo(
        area ?: "",
        desc = if (!TextUtils.isEmpty(fpDescription)) fpDescription!! else "",
        list = roomRenderList
    )
}
