/*
 * Narrows a stream of filter update events to those meant for this model. For each collection it
 * wraps the downstream collector in FilteredFlowCollector, which compares keys.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
        private val upstream: Flow<HSFilterUpdateEvent>,
        private val model: ContentListViewModel
) : Flow<HSFilterUpdateEvent> {
    override suspend fun collect(collector: FlowCollector<HSFilterUpdateEvent>) {
        upstream.collect(FilteredFlowCollector(collector, model))
    }

}
