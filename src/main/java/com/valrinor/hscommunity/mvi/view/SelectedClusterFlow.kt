/*
 * Maps upstream cluster lists to has-selection flags, one per emission; each collect call starts
 * its own upstream collection through a fresh wrapping collector.
 */
package com.valrinor.hscommunity.mvi.view

import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedClusterFlow(
    private val upstream: Flow<HSFilterClusterList>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SelectedClusterCollector(collector))
    }
}
