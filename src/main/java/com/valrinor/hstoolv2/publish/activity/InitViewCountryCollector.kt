/*
 * Shows the emitted market's country name and, when it also has a country code, enables and turns
 * on the switch; an empty or null name changes nothing.
 */
package com.valrinor.hstoolv2.publish.activity

import android.text.TextUtils
import com.valrinor.hstoolv2.publish.model.CommunityCountryModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设置市场
 */
internal class InitViewCountryCollector(
    private val activity: ChatPublishActivity
) : FlowCollector<CommunityCountryModel?> {

    override suspend fun emit(value: CommunityCountryModel?) {
        if (TextUtils.isEmpty(value?.countryName).not()) {
            activity.binding.tvLocation.text = value?.countryName
            if (TextUtils.isEmpty(value?.countryCode).not()) {
                // trackSkipSwitch stays true only while the switch is being set from code here,
                // and is reset right after.
                activity.viewModel.trackSkipSwitch = true
                activity.binding.scSwitch.isEnabled = true
                activity.binding.scSwitch.isChecked = true
                activity.viewModel.trackSkipSwitch = false
            }
        }
    }

}
