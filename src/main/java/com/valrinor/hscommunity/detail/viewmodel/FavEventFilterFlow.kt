package com.valrinor.hscommunity.detail.viewmodel

import com.allemex.businessimpl.common.event.CommunityFavEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes on only the CommunityFavEvent values of its source.
 */
internal class FavEventFilterFlow(private val source: Flow<Any>) : Flow<CommunityFavEvent> {
    /**
     * Each collect call collects the source anew.
     */
    override suspend fun collect(collector: FlowCollector<CommunityFavEvent>) {
        source.collect {
            // Values of other types are dropped without error.
            if (it is CommunityFavEvent) {
                collector.emit(it)
            }
        }
    }
}
