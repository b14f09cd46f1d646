/*
 * Holds one filter cluster restored from saved state and exposes it as a stream of UI states whose
 * items call back into onSelect. FilterClusterFlow wraps the mutable state, and
 * FilterClusterFlowCollector maps each emitted cluster through toUiState with onSelect as the
 * selection callback. Selecting an item may log a click, replaces the cluster with its selectItem
 * result and may post an update event.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class HSDropDownPopViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object

    /**
     * May be null when the key is absent; every later use is null-guarded, so the cluster then
     * starts as null.
     */
    private val args =
        savedStateHandle.get<HSSingleClusterFilterArgs>("__DROP_DOWN_POP_ARGS")

    private val _filterCluster = MutableStateFlow<HSFilterCluster?>(args?.cluster)

    val filterCluster: Flow<HSFilterClusterUiState?> = FilterClusterFlow(_filterCluster, this)

    fun onSelect(clusterItem: HSFilterItem) {
        // The click is tracked only when utParams exists and both page and event names are
        // non-empty.
        args?.utParams?.let { utParams ->
            utParams.utPageName?.takeIf { it.isNotEmpty() }?.let { pageName ->
                utParams.utEventName?.takeIf { it.isNotEmpty() }?.let { eventName ->
                    AnalyticsUtils.getInstance()
                        .trackClickEvent(pageName, eventName, mapOf("tag_id" to clusterItem.value))
                }
            }
        }
        // A null cluster stays null; otherwise the new value re-emits through filterCluster to
        // collectors.
        _filterCluster.value = _filterCluster.value?.selectItem(clusterItem)
        // Posting is skipped when eventKey is null or empty.
        args?.eventKey?.takeUnless { it.isEmpty() }?.let { key ->
            HSFilterUpdateEvent.SingleCluster(key, clusterItem).post()
        }
    }
}

private class FilterClusterFlow(
    private val upstream: Flow<HSFilterCluster?>,
    private val viewModel: HSDropDownPopViewModel
) : Flow<HSFilterClusterUiState?>{
    override suspend fun collect(collector: FlowCollector<HSFilterClusterUiState?>) {
        upstream.collect(FilterClusterFlowCollector(collector, viewModel))
    }
}

private class FilterClusterFlowCollector(
    private val collector: FlowCollector<HSFilterClusterUiState?>,
    private val viewModel: HSDropDownPopViewModel
) : FlowCollector<HSFilterCluster?>{
    override suspend fun emit(value: HSFilterCluster?) {
        // A null cluster passes through as a null UI state.
        collector.emit(value?.toUiState(viewModel::onSelect))
    }

}
