/*
 * Passes each nullable private status integer unchanged to the activity's setPrivateStatus.
 */
package com.valrinor.hstoolv2.publish.activity

private class PrivateStatusSetter(private val activity: WebEditActivity) :
    Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        activity.setPrivateStatus(integer)
    }
}
