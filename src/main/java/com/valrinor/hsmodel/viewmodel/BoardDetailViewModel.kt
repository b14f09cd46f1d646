/*
 * Shows one board's models as a paged list, with an edit mode for selecting and removing models.
 * The board starts from the saved state's "data" entry and is re-fetched into uiFlow at creation
 * and whenever a collect event carries this board's id. Each page is patched with the latest
 * collect events, then combined with uiFlow so every item carries the current edit flag, its
 * selection and its click and collect callbacks. The private send extension runs each request on
 * the IO dispatcher, reports it to HSMonitor, throws on API failure and parses the data.
 */
package com.valrinor.hsmodel.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.BoardDetailInfoRequest
import com.valrinor.hsmodel.api.ModelBoardDetailRequest
import com.valrinor.hsmodel.api.ModelBoardDetailResponse
import com.valrinor.hsmodel.model.EditableModelInfo
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.view.ModelDetailDialog
import com.valrinor.hsmodel.viewmodel.repo.CommonCachedPagingListRepo
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.mvi.launch
import com.talvario.android.paging.inject
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class BoardDetailViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<EditableModelInfo>() {
    /**
     * The `!!` makes construction throw if the saved state has no "data" entry.
     */
    private val defaultBoardInfo = savedStateHandle.get<ModelBoardInfo>("data")!!

    val uiFlow = MutableStateFlow(
        EditUiState(
            editable = false,
            selectedItem = emptyList(),
            info = defaultBoardInfo,
            collapsed = false
        )
    )

    /**
     * Pages hold 30 items and use the board id held in uiFlow at request time, or an empty id when
     * it is null; buildCacheKey returns null for every page.
     */
    private val repo = CommonCachedPagingListRepo<ModelInfo>(
        viewModelScope,
        buildRequest = {
            ModelBoardDetailRequest(
                it,
                30,
                uiFlow.value.info.id ?: ""
            )
        },
        buildCacheKey = {
            null
        },
        requestFromNet = {
            it.send(ModelBoardDetailResponse::class.java)
        }
    )

    // Below the declarations that it reads: Kotlin runs initialisers in declaration order.
    init {
        refreshDetailInfo()

        launch {
            ModelManager.modelCollectEventFlow.collectLatest {
                if (it.favoritesId == defaultBoardInfo.id) {
                    refreshDetailInfo()
                }
            }
        }
    }

    /**
     * For each item, the first collect event with the same id overrides its collected and
     * favoritesId. Combining with uiFlow re-maps every page whenever the edit state changes, so a
     * selection toggle redraws the list without a new fetch.
     */
    override val pagingFlow: Flow<PagingData<EditableModelInfo>> =
        repo.getPagingFlow(PagingConfig(30)).inject(
            viewModelScope,
            repo.pagingDataRepository.invalidateFlow,
            ModelManager.modelCollectEventFlow
        ) { pagingData, modelCollectEvents ->
            pagingData.map {
                val result =
                    modelCollectEvents.firstOrNull { modelCollectEvent -> modelCollectEvent.id == it.id }
                if (result != null) {
                    return@map it.copy(collected = result.collected, favoritesId = result.favoritesId)
                } else {
                    return@map it
                }
            }
        }.combine(uiFlow) { value, editUiState ->
            value.map {
                // Selection is tested with contains, so it rests on ModelInfo equality. The
                // handler checks the captured edit flag but rebuilds the selection from
                // uiFlow.value, so a tap toggles against the newest list: a selected item is
                // removed and any other is added.
                EditableModelInfo(it, editUiState.editable, editUiState.selectedItem.contains(it),
                    onClick = { info ->
                        if (editUiState.editable) {
                            val newSelectedList = mutableListOf<ModelInfo>()
                            val oldSelectedList = uiFlow.value.selectedItem
                            newSelectedList.addAll(oldSelectedList)
                            if (oldSelectedList.contains(info)) {
                                newSelectedList.remove(info)
                            } else {
                                newSelectedList.add(info)
                            }
                            uiFlow.value = uiFlow.value.copy(
                                selectedItem = newSelectedList
                            )
                        } else {
                            ModelDetailDialog.start(info)
                        }
                    }, onCollect = { model ->
                        viewModelScope.launch {
                            // Launched in viewModelScope, so the call is cancelled along with the
                            // ViewModel.
                            ModelManager.collectModel(model, null, "profile")
                        }
                    })
            }
        }

    fun getRepo(): CommonCachedPagingListRepo<ModelInfo> = repo

    fun deleteSelectedModel() {
        // Does nothing when the board has no id; once the deletion callback runs, the list and
        // board info are reloaded, then edit mode is left and the selection cleared.
        uiFlow.value.info.id?.let {
            ModelManager.deleteModelFromCollection(
                it,
                uiFlow.value.selectedItem
            ) {
                repo.refresh()
                refreshDetailInfo()
                undoManager()
            }
        }
    }

    fun undoManager() {
        uiFlow.value = uiFlow.value.copy(editable = false, selectedItem = listOf())
    }

    fun refreshDetailInfo() {
        launch {
            // runCatching swallows every failure, including a remote exception from send and a
            // missing id from the `!!`, so uiFlow keeps its previous info; a null result also
            // leaves it unchanged.
            kotlin.runCatching {
                BoardDetailInfoRequest(defaultBoardInfo.id!!).send(ModelBoardInfo::class.java)
            }.onSuccess {
                it?.let { info ->
                    uiFlow.value = uiFlow.value.copy(info = info)
                }
            }
        }
    }

    fun startManager() {
        uiFlow.value = uiFlow.value.copy(editable = true)
    }
}

// Runs the request on the IO dispatcher, reports the result to HSMonitor and parses the response data.
private suspend fun <T> BaseTalvarioRequest.send(clazz: Class<T>): T? = withContext(Dispatchers.IO) {
    val monitor = HSMonitor("network", apiName)
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this@send))
    // Uses the first x-eagleeye-id header value, or an empty string when the header is absent.
    val traceId = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.firstOrNull() ?: ""
    // Committed before the success check, so failed calls are reported too, with 1 for success and
    // 0 otherwise.
    monitor.commit(
        if (wrapper.isApiSuccess) 1 else 0,
        traceId,
        wrapper.retCode,
        wrapper.mtopResponse.retMsg,
        null
    )
    if (!wrapper.isApiSuccess) {
        throw TalvarioRemoteException(
            wrapper.mtopResponse,
            wrapper.mtopResponse.retMsg,
            wrapper.retCode,
            wrapper.response
        )
    }
    // Parses the string form of the response data into clazz.
    JSON.parseObject(wrapper.data.toString(), clazz)
}
