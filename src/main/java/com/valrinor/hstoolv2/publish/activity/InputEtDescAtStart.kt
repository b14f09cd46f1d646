/*
 * Tracks an at_start event when an @mention input begins.
 */
package com.valrinor.hstoolv2.publish.activity

/**
 * input @名字开始输入
 */
internal class InputEtDescAtStart(
    private val activity: ChatPublishActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.trackEvent("at_start")
    }
}
