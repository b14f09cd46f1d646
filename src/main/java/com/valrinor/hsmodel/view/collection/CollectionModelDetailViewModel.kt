/*
 * Pages the models of one package, whose data arrives through saved state, and keeps their collect
 * state current. Each loaded model is overlaid with the matching entry from ModelManager's
 * collect-event flow. It is then wrapped in a list item whose action asks ModelManager to collect
 * it.
 */
package com.valrinor.hsmodel.view.collection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.talvario.android.common.appScope
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CollectionModelDetailViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<ModelListItemUiState>() {
    companion object {
        const val KEY_MODEL_PACKAGE_DATA = "__ModelPackage"
    }

    /**
     * Null when nothing was saved under the key.
     */
    private val modelPackage = savedStateHandle.get<ModelPackagePageListData>(KEY_MODEL_PACKAGE_DATA)

    private val repository: PagingDataRepository<ModelInfo> by lazy {
        PagingDataRepository(viewModelScope) {
            // Without a package, the source is built with an empty id.
            ModelListPagingSource(modelPackage?.id ?: "")
        }
    }

    /**
     * Built lazily, so the repository is only created when the flow is first read.
     */
    override val pagingFlow: Flow<PagingData<ModelListItemUiState>> by lazy {
        repository
            .getPagingFlow(PagingConfig(pageSize = 20))
            .inject(
                viewModelScope,
                repository.invalidateFlow,
                ModelManager.modelCollectEventFlow,
            ) { pagingData, models ->
                // Apply the latest collect events to the loaded models
                pagingData.map { model ->
                    models.find { it.id == model.id }?.let {
                        // For example, if the events hold id "7" with collected true, a loaded
                        // model with id "7" takes that flag and favoritesId. Models without a
                        // match pass through unchanged.
                        model.copy(
                            collected = it.collected,
                            favoritesId = it.favoritesId,
                        )
                    } ?: model
                }
            }.map { pagingData ->
                pagingData.map { model ->
                    ModelListItemUiState.Model(model) {
                        // Runs in appScope rather than viewModelScope, so clearing this view model
                        // does not cancel the call.
                        appScope.launch {
                            ModelManager.collectModel(it, null, "collection")
                        }
                    }
                }
            }
    }
}
