/*
 * Wraps an untyped flow so each collection passes through EventFlowCollector, which lets only
 * filter update events reach the collector.
 */
package com.valrinor.search.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlow(
        private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
                EventFlowCollector(collector)
        )
    }

}
