/*
 * Holds a floor plan's area and description text along with its RenderInfo list.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class FloorPlanInfo(val area: String, val desc: String, val list: List<RenderInfo>)
