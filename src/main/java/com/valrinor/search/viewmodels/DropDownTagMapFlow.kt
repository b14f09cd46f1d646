/*
 * A cold Flow that maps upstream filter cluster lists to drop-down tag lists. Each collect
 * subscribes to the upstream anew and routes every value through a DropDownTagMapCollector bound
 * to the same view model.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DropDownTagMapFlow(
        private val upstream: Flow<HSFilterClusterList>,
        private val store: ContentListViewModel
) : Flow<List<HSDropDownTagItemUiState>> {
    override suspend fun collect(collector: FlowCollector<List<HSDropDownTagItemUiState>>) {
        upstream.collect(DropDownTagMapCollector(collector, store))
    }
}
