/*
 * Shows each non-null emitted name in the name view and then applies the three-colour text style
 * to it. A null emission leaves the previous name and style in place.
 */
package com.valrinor.hsprofile.activity

import com.valrinor.hsdesigncore.utils.setTextViewStyles
import kotlinx.coroutines.flow.FlowCollector

class MedalsListActivityNameCollector (private val activity: MedalsListActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {
            activity.binding.tvName.text = it
            activity.binding.tvName.setTextViewStyles(
                "#EEEEEE",
                "#FFD469",
                "#FF9331"
            )
        }
    }
}
