/*
 * Carries a key and a list of filter items, posted onto HSBus; MultiCluster is its one concrete
 * subclass here.
 */
package com.valrinor.hsdesigncore.widget.survey

import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem

abstract class HSSurveyFilterUpdateEvent(
    val key: String,
    val result: List<HSFilterItem>
) {
    fun post() {
        HSBus.post(this)
    }

    class MultiCluster(
        key: String,
        result: List<HSFilterItem>
    ) : HSSurveyFilterUpdateEvent(key, result)
}
