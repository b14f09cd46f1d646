/*
 * Finishes the given WebEditActivity when it is invoked with true, and does nothing on false.
 */
package com.valrinor.hstoolv2.publish.activity

private class FinishOnTrue(private val activity: WebEditActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
