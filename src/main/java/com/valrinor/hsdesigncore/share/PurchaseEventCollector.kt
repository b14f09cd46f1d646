/*
 * Filters an untyped event stream, passing only purchase-complete events on to the wrapped typed
 * collector.
 */
package com.valrinor.hsdesigncore.share

import com.allemex.businessimpl.common.event.PurchaseCompleteEvent
import kotlinx.coroutines.flow.FlowCollector

class PurchaseEventCollector(private val collector: FlowCollector<PurchaseCompleteEvent>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped without notice.
        if (value is PurchaseCompleteEvent) {
            collector.emit(value)
        }
    }
}
