/*
 * Keeps the filter dialog's arguments in a state flow, seeded from saved state under a fixed key
 * or from an empty default. onSelect and onReset replace that value with changed clusters.
 * onCommit reads it. The UI observes a mapped UI state that re-emits on each change.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class HSFilterDialogViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @JvmField
    val _args = MutableStateFlow(
        savedStateHandle.get<HSMultiClusterFilterArgs>("__HSFilterArgs") ?: HSMultiClusterFilterArgs(
            "", emptyList(), "")
    )

    /**
     * Each access builds a new mapped flow. Item callbacks route back to onSelect, so a tap
     * updates _args and the flow emits a fresh state.
     */
    val multiClusterFilterClusters : Flow<HSMultiClusterFilterUiState>
        get() = _args.map { args ->
            HSMultiClusterFilterUiState(
                args.clusters.map { cluster -> cluster.toUiState { item -> onSelect(item) } },
                args.title
            )
        }

    fun onSelect(hsFilterItem: HSFilterItem) {
        // Only the cluster whose id equals the item's clusterId is changed; the others are kept as
        // they are.
        _args.value = _args.value.copy(clusters = _args.value.clusters.map {
            if (it.id == hsFilterItem.clusterId) it.selectItem(hsFilterItem) else it
        })
    }

    fun onReset() {
        // Passes index 0 to every cluster's selectItem.
        _args.value = _args.value.copy(clusters = _args.value.clusters.map { it.selectItem(0) })
    }

    fun onCommit() {
        // If the event key is empty, the method returns and nothing is posted.
        val eventKey = _args.value.eventKey.takeIf { it.isNotEmpty() } ?: return
        // Selected items from all clusters are merged into one list, in cluster order.
        val selectedItems = _args.value.clusters.flatMap { it.selectedItems }
        HSFilterUpdateEvent.MultiCluster(eventKey, selectedItems).post()
    }

    companion object
}
