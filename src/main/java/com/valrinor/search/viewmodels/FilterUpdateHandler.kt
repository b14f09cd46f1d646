/*
 * Applies a filter update event to the view model. Selected items are grouped by their cluster id,
 * and each cluster in the current filter list receives its group. The repository is then
 * invalidated.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent

internal class FilterUpdateHandler(
        private val model: ContentListViewModel
) {
    fun handle(event: HSFilterUpdateEvent) {
        val selected = event.result
        val map = mutableMapOf<String, MutableList<HSFilterItem>>()
        selected.forEach {
            // Items that share a cluster id are added to one list, in event order.
            map.getOrPut(it.clusterId) { mutableListOf() }.add(it)
        }

        model._filterList.value = model._filterList.value.copy(
                model._filterList.value.clusterList.map {
                    // The map lookup gives null for a cluster with no selected items.
                    it.selectItems(map[it.id])
                }
        )
        model.repository.invalidate()
    }
}
