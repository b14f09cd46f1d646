/*
 * Finishes the activity when given true; false leaves it open.
 */
package com.valrinor.hstoolv2.publish.activity

class FinishOnTrueHandler(private val activity: PublishActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            activity.finish()
        }
    }
}
