/*
 * Turns each emitted cluster list into one flag and forwards it downstream.
 */
package com.valrinor.hscommunity.mvi.view

import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import kotlinx.coroutines.flow.FlowCollector

class SelectedClusterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<HSFilterClusterList> {
    override suspend fun emit(value: HSFilterClusterList) {
        // True once any cluster has a selected item with a non-null value; an empty cluster list
        // gives false.
        val hasSelected = value.clusterList.any {
            it.selectedItem?.value != null
        }
        collector.emit(hasSelected)
    }
}
