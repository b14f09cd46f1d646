/*
 * Passes each location string, which may be null, unchanged to the activity's setLocation.
 */
package com.valrinor.hstoolv2.publish.activity

private class LocationSetter(private val activity: WebEditActivity) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        activity.setLocation(s)
    }
}
