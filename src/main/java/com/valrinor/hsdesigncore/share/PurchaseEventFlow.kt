/*
 * Presents an untyped event flow as a flow of purchase-complete events by routing the source
 * through the filtering collector.
 */
package com.valrinor.hsdesigncore.share

import com.allemex.businessimpl.common.event.PurchaseCompleteEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseEventFlow(private val source: Flow<Any>) : Flow<PurchaseCompleteEvent> {
    override suspend fun collect(collector: FlowCollector<PurchaseCompleteEvent>) {
        // Each collect starts a new collection of the source.
        source.collect(PurchaseEventCollector(collector))
    }
}
