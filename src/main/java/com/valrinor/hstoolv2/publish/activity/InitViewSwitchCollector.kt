/*
 * Applies each emitted switch value to the switch only when the current market has a non-empty
 * country code; otherwise the value is ignored.
 */
package com.valrinor.hstoolv2.publish.activity

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 控制收集社区模板开关的修改
 */
internal class InitViewSwitchCollector(
    private val activity: ChatPublishActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val model = activity.viewModel.communityCountryModel.value
        if (TextUtils.isEmpty(model?.countryCode).not()) {
            activity.binding.scSwitch.isChecked = value
        }
    }

}
