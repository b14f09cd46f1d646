/*
 * Holds one optional cover image URL, which is null until it is set.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class WebDesignFloorPlanData(
    var coverUrl: String? = null,
)
