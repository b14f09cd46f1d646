/*
 * Disables the activity's contest change when passed false; passing true does nothing.
 */
package com.valrinor.hstoolv2.publish.activity

class ContestChangeLockHandler(private val activity: PublishActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (!enabled) {
            activity.disableContestChange()
        }
    }
}
