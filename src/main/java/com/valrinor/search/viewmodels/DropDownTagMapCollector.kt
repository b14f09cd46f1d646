/*
 * Turns each emitted filter cluster list into drop-down tag UI states. It keeps only clusters
 * whose id is in the view model's showFilter, in their original order, and builds each state with
 * a ClusterArgsProvider over the store and that cluster.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.toDropDownTagUiState
import kotlinx.coroutines.flow.FlowCollector

internal class DropDownTagMapCollector(
    private val downstream: FlowCollector<List<HSDropDownTagItemUiState>>,
    private val store: ContentListViewModel,
) :
        FlowCollector<HSFilterClusterList> {
    override suspend fun emit(value: HSFilterClusterList) {
        downstream.emit(value.clusterList
            .filter { store.showFilter.contains(it.id) }
            .map { it.toDropDownTagUiState(ClusterArgsProvider(store, it)) })
    }
}
