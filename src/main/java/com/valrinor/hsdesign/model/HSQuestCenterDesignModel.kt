/*
 * Computes a quest-center status of 0, 1 or 2 from a remote task list and publishes it through a
 * state flow. It also forwards task-status update events from the shared bus to the server. The
 * date saved by enterQuestCenter is compared against today in queryQuestCenterStatus, so status 1
 * only appears before the center has been entered on the current day. The request and JSON parsing
 * run on the IO dispatcher. Any exception is swallowed, which leaves the last published status in
 * place.
 */
package com.valrinor.hsdesign.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.common.utils.JodaTimeUtils
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.bean.QueryTaskListData
import com.valrinor.hsdesign.bean.toUiState
import com.valrinor.hsdesign.model.request.QueryTaskListRequest
import com.valrinor.hsdesign.model.request.UpdateTaskStatusRequest
import com.talvario.android.network.sendRaw
import com.talvario.base.KV
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

class HSQuestCenterDesignModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts at 0. The public view drops nulls, so collectors only ever receive integer statuses.
     */
    val _questCenterStatusFlow = MutableStateFlow<Int?>(0)
    val questCenterStatusFlow = _questCenterStatusFlow.filterNotNull()

    init {
        viewModelScope.launch {
            // The collector lives as long as viewModelScope, and each matching event sends one
            // request. The inner catch keeps a single failed send from ending the collection.
            HSBus.busImpl.bus.filterIsInstance<QuestCenterUpdateTaskStatusEvent>().collect {
                event ->
                try {
                    val request = UpdateTaskStatusRequest(event.taskCode, event.taskValue)
                    request.sendRaw()
                }catch (e:Exception){
                }
            }
        }
    }

    fun enterQuestCenter() {
        val today = JodaTimeUtils.getToday()
        // This stored date is what queryQuestCenterStatus compares against today to decide whether
        // status 1 still applies.
        KV.getDefault().putString("KEY_DATA_TODAY", today)
    }

    fun queryQuestCenterStatus(){
        viewModelScope.launch {
            try {
                val request = QueryTaskListRequest()
                val response =   withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.getApiName())
                    val mtopResponse = TalvarioMtopStation.syncStart(request)
                    val mtopResponseWrapper = MtopResponseWrapper(mtopResponse)
                    val headerFields = mtopResponseWrapper.mtopResponse.headerFields
                    // Takes the first trace header value as the trace id, or an empty string when
                    // the header is missing or empty.
                    val traceIds = headerFields?.get("x-eagleeye-id")
                    val strTraceId =
                        if (traceIds != null && traceIds.size > 0) traceIds[0] ?: "" else ""

                    // report the request result to monitoring
                    monitor.commit(
                        if (mtopResponseWrapper.isApiSuccess()) 1 else 0,
                        strTraceId,
                        mtopResponseWrapper.getRetCode(),
                        mtopResponseWrapper.getMtopResponse().getRetMsg(),
                        null
                    )
                    if (mtopResponseWrapper.isApiSuccess()) {
                        JSON.parseObject(
                            mtopResponseWrapper.getData().toString(),
                            QueryTaskListData::class.java
                        )
                    } else {
                        // The thrown exception is caught by the outer catch, so a failed call
                        // leaves the flow unchanged.
                        throw TalvarioRemoteException(
                            mtopResponseWrapper.getMtopResponse(),
                            mtopResponseWrapper.getMtopResponse().getRetMsg(),
                            mtopResponseWrapper.getRetCode(),
                            mtopResponseWrapper.getResponse()
                        )
                    }
                }

                val questCenterResp = response?.toUiState()
                // Later checks overwrite earlier ones, so 2 outranks 1. For example, tasks with
                // btnStatus 1 and 2 on a day not yet entered first set status to 1, then to 2.
                var status = 0
                if(questCenterResp != null){
                    // Status becomes 1 when any task has btnStatus 0 or 1 and the saved date
                    // differs from today.
                    if (!questCenterResp.taskList.none { it.btnStatus == 0 || it.btnStatus == 1}){
                        if (KV.getDefault().getString("KEY_DATA_TODAY","") != JodaTimeUtils.getToday()){
                            status = 1 
                        }
                    }
                    if(!questCenterResp.taskList.none { it.btnStatus == 2 })
                        status = 2
                    // The first data entry alone can also force status 2, when it is enabled but
                    // not yet received.
                    val data = response?.data?.firstOrNull()?.toUiState()
                    if(data != null && data.btnEnabled && !data.isReceive){
                        status = 2
                    }
                    // Only reached when the response maps to a UI state. A null response keeps the
                    // previous value.
                    _questCenterStatusFlow.value = status
                }
            } catch (e: Exception) {
            }
        }

    }

    companion object
}
