/*
 * Forwards every emitted guest medal-list response, including null, straight to the activity's
 * share method without filtering.
 */
package com.valrinor.hsprofile.activity

import com.valrinor.hsdesignapi.model.MedalListGuestResponse
import kotlinx.coroutines.flow.FlowCollector

class MedalsListActivityShareCollector (private val activity: MedalsListActivity) : FlowCollector<MedalListGuestResponse?> {
    override suspend fun emit(value: MedalListGuestResponse?) {
        activity.share(value)
    }
}
