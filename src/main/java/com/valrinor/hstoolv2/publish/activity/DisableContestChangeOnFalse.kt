/*
 * Calls the activity's disableContestChange only when it is invoked with false, and ignores true.
 */
package com.valrinor.hstoolv2.publish.activity

internal class DisableContestChangeOnFalse(private val activity: WebEditActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (!value) {
            activity.disableContestChange()
        }
    }
}
