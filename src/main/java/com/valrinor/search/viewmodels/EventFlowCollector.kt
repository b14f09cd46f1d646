/*
 * Forwards HSFilterUpdateEvent values to the wrapped collector and drops every other value,
 * including null.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent

import kotlinx.coroutines.flow.FlowCollector

internal class EventFlowCollector<T>(
        private val collector: FlowCollector<T>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is HSFilterUpdateEvent) {
            // This unchecked cast is not checked at runtime, so the collector's type must accept
            // HSFilterUpdateEvent.
            collector.emit(value as T)
        }
    }

}
