/*
 * Loads one of two detail records, chosen by the saved arguments. If "template_id" is present it
 * fetches the template detail and its parsed color lumps; otherwise, if "room_id" is present, it
 * fetches room info. Each result is published through a StateFlow that stays null if the request
 * fails. It also exposes a paged model list for the template: changeModel rebuilds the paging
 * source, and every page is merged with ModelManager's collect events so items show the latest
 * collected state. The private send extension runs each request on the IO dispatcher, reports the
 * outcome to HSMonitor, throws on API failure and parses the data.
 */
package com.valrinor.hsmodel.viewmodel

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.ColorLump
import com.valrinor.hsmodel.api.RoomBean
import com.valrinor.hsmodel.api.RoomInfoRequest
import com.valrinor.hsmodel.api.RoomItemUiState
import com.valrinor.hsmodel.api.TemplateDetailRequest
import com.valrinor.hsmodel.api.TemplateDetailResponse
import com.valrinor.hsmodel.api.toUiState
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.view.collection.DesignMmCollectListPagingSource
import com.talvario.android.common.appScope
import com.talvario.android.paging.PagingDataRepository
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class DesignMmCollectViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _colorLumpFlow = MutableStateFlow<List<ColorLump>?>(null)
    val colorLumpFlow: StateFlow<List<ColorLump>?> = _colorLumpFlow.asStateFlow()
    private val _templateDetailFlow = MutableStateFlow<TemplateDetailResponse?>(null)
    val templateDetailFlow: StateFlow<TemplateDetailResponse?> = _templateDetailFlow.asStateFlow()
    private val _roomItemUiStateFlow = MutableStateFlow<RoomItemUiState?>(null)
    val roomItemUiStateFlow: StateFlow<RoomItemUiState?> = _roomItemUiStateFlow.asStateFlow()
    /**
     * Read only when the paging source factory runs, so a new value takes effect only after the
     * repository is invalidated.
     */
    private var isModel = true

    fun changeModel(isModel: Boolean) {
        this.isModel = isModel
        // Invalidation makes the repository build a new DesignMmCollectListPagingSource, which
        // picks up the isModel value just set.
        modelRepository.invalidate()
    }

    init {
        val templateId = savedStateHandle.get<String>("template_id")
        val roomId = savedStateHandle.get<String>("room_id")
        // A template id takes precedence, and the room request runs only when the template id is
        // null or empty; TextUtils.isEmpty treats null as empty, which is what the later !! relies
        // on.
        if (!TextUtils.isEmpty(templateId)) {
            viewModelScope.launch {
                try {
                    val templateDetail = TemplateDetailRequest(templateId!!).send(TemplateDetailResponse::class.java)
                    // The detail is published before the color lumps are parsed, so a malformed
                    // colorLump string still leaves the detail set while colorLumpFlow stays null.
                    _templateDetailFlow.value = templateDetail
                    val colorLumpStr = templateDetail?.customizedRoom?.colorLump ?: ""
                    // An absent or empty colorLump leaves colorLumpFlow at null rather than an
                    // empty list.
                    if (!TextUtils.isEmpty(colorLumpStr)) {
                        _colorLumpFlow.value = JSON.parseArray(colorLumpStr, ColorLump::class.java)
                    }
                } catch (e: Exception) {
                    // failed requests leave the flows unchanged
                }
            }
        } else if (!TextUtils.isEmpty(roomId)) {
            viewModelScope.launch {
                try {
                    val roomInfo = RoomInfoRequest(roomId!!).send(RoomBean::class.java)
                    _roomItemUiStateFlow.value = roomInfo?.toUiState()
                } catch (e: Exception) {
                    // failed requests leave the flow unchanged
                }
            }
        }
    }

    /**
     * Lazy, so the repository is created on first use; init never touches it.
     */
    private val modelRepository: PagingDataRepository<ModelInfo> by lazy {
        PagingDataRepository(viewModelScope) {
            DesignMmCollectListPagingSource(
                savedStateHandle.get<String>("template_id")!!,
                isModel
            )
        }
    }

    val modelPagingFlow: Flow<PagingData<ModelListItemUiState>> by lazy {
        // Pages hold 20 items.
        modelRepository.getPagingFlow(PagingConfig(20))
            .inject(
                viewModelScope,
                modelRepository.invalidateFlow,
                ModelManager.modelCollectEventFlow
            ) { pagingData, list ->
                pagingData.map {
                    // Matches an event by model id; if several events share an id, the first in
                    // the list wins.
                    val collectEvent = list.firstOrNull { event ->
                        event.id == it.id
                    }
                    if (collectEvent != null) {
                        // Only collected and favoritesId are overridden; every other field keeps
                        // the paged value.
                        it.copy(
                            collected = collectEvent.collected,
                            favoritesId = collectEvent.favoritesId
                        )
                    } else {
                        it
                    }
                }
            }.map {
                it.map {
                    // The click callback starts the collect in appScope rather than
                    // viewModelScope, so it is not tied to this view model's scope.
                    ModelListItemUiState.Model(data = it) {
                        appScope.launch {
                            ModelManager.collectModel(it, null, "parameter_list")
                        }
                    }
                }
            }
    }

    companion object {

    }

}

/**
 * Runs the request on the IO dispatcher, reports the result to the network monitor
 * and parses the response data into [clazz].
 */
private suspend fun <T> BaseTalvarioRequest.send(clazz: Class<T>): T? = withContext(Dispatchers.IO) {
    val monitor = HSMonitor("network", apiName)
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this@send))
    val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
    // Uses the first trace id header value, or an empty string when the header is missing or has
    // no values.
    val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
    // Reports 1 for an API success and 0 otherwise, before any exception is thrown, so failures
    // are recorded too.
    monitor.commit(
        if (wrapper.isApiSuccess()) 1 else 0,
        traceId ?: "",
        wrapper.retCode,
        wrapper.mtopResponse.retMsg,
        null
    )
    if (!wrapper.isApiSuccess()) {
        throw TalvarioRemoteException(
            wrapper.mtopResponse,
            wrapper.mtopResponse.retMsg,
            wrapper.retCode,
            wrapper.response
        )
    }
    // Parses the string form of the response data into clazz and returns the result.
    JSON.parseObject(wrapper.data.toString(), clazz)
}
