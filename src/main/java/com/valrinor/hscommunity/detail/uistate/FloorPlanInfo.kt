/*
 * Holds a floor plan's area, description and its render images.
 */
package com.valrinor.hscommunity.detail.uistate

data class FloorPlanInfo
constructor(
    val area: String,
    val desc: String,
    val list: List<RenderInfo>
)
