/*
 * Copies the title and three step texts from each emitted resource content into the activity's
 * views.
 */
package com.valrinor.hsprofile.activity

import com.valrinor.hsprofile.model.ResAppMgmResourceContent
import kotlinx.coroutines.flow.FlowCollector

class MgmContentCollector(private val activity: MgmActivity) : FlowCollector<ResAppMgmResourceContent?> {
    override suspend fun emit(content: ResAppMgmResourceContent?) {
        // The same title fills both the small and big titles; null content clears every text
        // instead of keeping old values.
        activity.binding.tvTitleSmall.text = content?.titleMdsKeyValue
        activity.binding.tvTitleBig.text = content?.titleMdsKeyValue
        activity.binding.tvStep1.text = content?.step1MdsKeyValue
        activity.binding.tvStep2.text = content?.step2MdsKeyValue
        activity.binding.tvStep3.text = content?.step3MdsKeyValue
    }
}
