/*
 * Enables or disables the publish button to match each emitted Boolean.
 */
package com.valrinor.hstoolv2.publish.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 控制是否可发送的状态flow
 */
internal class InitViewPublishEnabled(
    private val activity: ChatPublishActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.tvPublish.isEnabled = value
    }
}
