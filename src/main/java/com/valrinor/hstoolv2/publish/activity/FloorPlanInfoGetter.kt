/*
 * Reads floorPlanInfo from a WebDesignEditUiState and returns null when the state has none.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.FloorPlanInfo
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

internal object FloorPlanInfoGetter : Function1<WebDesignEditUiState, FloorPlanInfo?> {
    override fun invoke(it: WebDesignEditUiState) = it.floorPlanInfo
}
