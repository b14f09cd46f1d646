/*
 * Passes each non-null ResourceContent to the fragment's btkTip view through setData, and null
 * emissions leave the view unchanged.
 */
package com.valrinor.hsdesign

import com.valrinor.hsdesignapi.model.ResourceContent
import kotlinx.coroutines.flow.FlowCollector

class DesignBtkTipCollector(private val fragment: DesignFragment) :
    FlowCollector<ResourceContent?> {
    override suspend fun emit(value: ResourceContent?) {
        value?.also {
            fragment.binding.btkTip.setData(it)
        }
    }
}
