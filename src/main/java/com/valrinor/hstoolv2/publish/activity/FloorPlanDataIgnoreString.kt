package com.valrinor.hstoolv2.publish.activity

// No-op callback used by setFloorPlanData
private object FloorPlanDataIgnoreString : Function1<String, Unit> {
    /**
     * The body is empty, so every string passed in is discarded.
     */
    override fun invoke(it: String) {
    }
}
