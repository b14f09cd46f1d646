/*
 * Turns a paging stream of DesignBean pages into DesignItemUiState pages, which the view model
 * exposes as its paging flow.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.paging.PagingData

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPagingFlow(
    private val source: Flow<PagingData<DesignBean>>,
    private val viewModel: TagDetailSubFlowViewModel
) : Flow<PagingData<DesignItemUiState>> {
    override suspend fun collect(collector: FlowCollector<PagingData<DesignItemUiState>>) {
        // Each call to collect starts a new collection of source, with a fresh mapping collector
        // wrapped around the given collector.
        source.collect(MappedPagingFlowCollector(collector, viewModel))
    }
}
