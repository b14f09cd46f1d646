/*
 * Passes a Boolean straight through to the activity's enablePublishBtn method.
 */
package com.valrinor.hstoolv2.publish.activity

class PublishBtnEnabledSetter(
    private val activity: WebEditActivity
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        activity.enablePublishBtn(it)
    }
}
