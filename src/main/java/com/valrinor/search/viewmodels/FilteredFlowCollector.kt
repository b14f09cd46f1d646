/*
 * Passes an event downstream only when its key equals the model's search filter key, read fresh
 * for each emission.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector<T>(
        private val collector: FlowCollector<T>,
        private val model: ContentListViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an HSFilterUpdateEvent throws here.
        if ((value as HSFilterUpdateEvent).key == model.getSearchFilterKey()) {
            collector.emit(value)
        }
    }

}
