package com.valrinor.hsmodel.view.collection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.model.ModelInfo
import com.talvario.android.common.appScope
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Pages the models of one model package, keeps their collected state in step with collect events,
 * and places the package itself at the top of the list as a header.
 */
class CollectionModelListViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<ModelListItemUiState>() {

    /**
     * Package passed in through saved state under "__ModelPackage"; it may be null, in which case
     * no header is added.
     */
    @JvmField
    val modelPackage = savedStateHandle.get<ModelPackagePageListData?>("__ModelPackage")

    /**
     * Built lazily on first use of pagingFlow; its factory creates a ModelListPagingSource for the
     * package id.
     */
    val repository by lazy {
        PagingDataRepository(viewModelScope) {
            ModelListPagingSource(modelPackage?.id.orEmpty())
        }
    }

    /**
     * Pages hold 20 items. Collect events from ModelManager are applied through the repository's
     * invalidate flow, then each ModelInfo becomes a Model item whose callback launches
     * collectModel in appScope with source "collection".
     */
    override val pagingFlow: Flow<PagingData<ModelListItemUiState>> by lazy {
        // Apply collect/uncollect events to the already loaded items
        repository.getPagingFlow(PagingConfig(20)).inject(
            viewModelScope,
            repository.invalidateFlow,
            ModelManager.modelCollectEventFlow
        ) { pagingData, events ->
            pagingData.map { model ->
                events.find { it.id == model.id }?.run {
                    // find takes the first event with the model's id; only collected and
                    // favoritesId are copied, and unmatched models stay as loaded.
                    model.copy(collected = collected, favoritesId = favoritesId)
                } ?: model
            }
        }.map { pagingData ->
            pagingData.map<ModelInfo, ModelListItemUiState> { info ->
                ModelListItemUiState.Model(info) { appScope.launch { ModelManager.collectModel(it, null, "collection") } }
            }.let {
                // The header is added only when a package was passed in; otherwise the list holds
                // model items alone.
                if (null != modelPackage) {
                    it.insertHeaderItem(item = ModelListItemUiState.ModelPackage(modelPackage))
                } else {
                    it
                }
            }
        }
    }

    companion object
}
