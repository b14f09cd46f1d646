/*
 * Passes each FloorPlanInfo to the activity's setFloorPlanData unchecked, including null.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.FloorPlanInfo

private class FloorPlanInfoSetter(private val activity: WebEditActivity) :
    Function1<FloorPlanInfo?, Unit> {
    override fun invoke(info: FloorPlanInfo?) {
        activity.setFloorPlanData(info)
    }
}
