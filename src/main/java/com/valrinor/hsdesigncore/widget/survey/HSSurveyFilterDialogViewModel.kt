/*
 * Keeps the filter arguments restored from the SavedStateHandle in a MutableStateFlow and turns
 * them into a flow of UI state for the dialog. Each cluster's UI state is built with onSelect as
 * its callback. A selection replaces the whole arguments value, and that new value flows out again
 * through getMultiClusterFilterClusters. onCommit reads the current selections and posts them as
 * an update event under the arguments' eventKey.
 */
package com.valrinor.hsdesigncore.widget.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterUiState
import com.valrinor.hsdesigncore.widget.filter.toUiState
import com.talvario.valrinor.HSSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class HSSurveyFilterDialogViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * If the key is missing, the fallback has an empty title, eventKey and cluster list. The UI
     * then gets no clusters, and onCommit posts nothing.
     */
    private val _args = MutableStateFlow(
        savedStateHandle.get<HSMultiClusterFilterArgs>("__HSSurveyFilterArgs")
            ?: HSMultiClusterFilterArgs(
                title = "",
                eventKey = "",
                clusters = emptyList()
            )
    )

    fun getMultiClusterFilterClusters(): Flow<HSMultiClusterFilterUiState> {
        // The mapping runs again for every new arguments value and rebuilds the UI state of all
        // clusters from scratch.
        return _args.map { args ->
            HSMultiClusterFilterUiState(
                clusters = args.clusters.map { cluster ->
                    cluster.toUiState(::onSelect)
                },
                title = args.title
            )
        }
    }

    /**
     * Only the cluster whose id equals item.clusterId is replaced, using selectItem. All other
     * clusters are kept as they are, and the copied arguments are assigned back to the state flow.
     */
    fun onSelect(item: HSFilterItem) {
        _args.value = _args.value.let {
            it.copy(
                clusters = it.clusters.map { cluster ->
                    if (cluster.id == item.clusterId) {
                        // The cluster's position in the current list picks the analytics event.
                        // Index 0 logs question 1 and index 1 logs question 2. Clusters at index 2
                        // or higher are tracked by nothing.
                        when (_args.value.clusters.indexOf(cluster)) {
                            0 -> {
                                AnalyticsUtils.getInstance().trackClickEvent(
                                    "design_main",
                                    "user_tag_question_1",
                                    mapOf(
                                        "user_id" to HSSessionManager.getInstance().session.uid
                                    )
                                )
                            }

                            1 -> {
                                AnalyticsUtils.getInstance().trackClickEvent(
                                    "design_main",
                                    "user_tag_question_2",
                                    mapOf(
                                        "user_id" to HSSessionManager.getInstance().session.uid
                                    )
                                )
                            }
                        }
                        cluster.selectItem(item)
                    } else {
                        cluster
                    }
                }
            )
        }
    }

    /**
     * Nothing is posted when eventKey is empty. Any exception is printed and swallowed, so the
     * caller never sees a failure.
     */
    fun onCommit() {
        try {
            _args.value.eventKey.takeIf { it.isNotEmpty() }?.let { ebKey ->
                val selectedItems = _args.value.clusters
                    .flatMap { it.selectedItems }
                // Selected items are flattened in cluster order. For example, clusters holding [a]
                // and [b, c] post the result [a, b, c].
                HSSurveyFilterUpdateEvent.MultiCluster(
                    key = ebKey,
                    result = selectedItems
                ).post()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object

}
