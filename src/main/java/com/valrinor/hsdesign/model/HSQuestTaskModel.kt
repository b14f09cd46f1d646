/*
 * Loads a task list over the network when the view model is created, and exposes it as two flows:
 * one with every task's UI state and one with the first group's UI state. queryTaskList runs the
 * request on the IO dispatcher inside a monitoring block, which records success or failure before
 * the payload is parsed. receiveTaskScore claims a reward for a group or for a single task. Both
 * hide the loading dialog in finally, so it closes after both success and failure.
 */
package com.valrinor.hsdesign.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.bean.QueryTaskListData
import com.valrinor.hsdesign.bean.QueryTaskListDetailUIState
import com.valrinor.hsdesign.bean.QueryTaskListGroupUIState
import com.valrinor.hsdesign.bean.toUiState
import com.valrinor.hsdesign.model.request.QueryTaskListRequest
import com.valrinor.hsdesign.model.request.ReceiveTaskScoreRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class HSQuestTaskModel(savedStateHandle: SavedStateHandle): ViewModel() {
    private val _taskListDetailFlow = MutableStateFlow<List<QueryTaskListDetailUIState>>(emptyList())
    val taskListDetailFlow: Flow<List<QueryTaskListDetailUIState>> = _taskListDetailFlow

    private val _mainGroupDataFlow = MutableStateFlow<QueryTaskListGroupUIState?>(null)
    /**
     * The state starts as null, so observers get nothing until a first group has loaded.
     */
    val mainGroupDataFlow = _mainGroupDataFlow.filterNotNull()

    init {
        // The first load shows the dialog and runs in viewModelScope, so it is cancelled along
        // with the model.
        viewModelScope.launch { queryTaskList(true) }
    }

    suspend fun queryTaskList(showLoading: Boolean){
        try {
            if (showLoading){
                HSLoadingDialog.show()
            }
            val request = QueryTaskListRequest()
            val taskListData = withContext(Dispatchers.IO) {
                HSMonitor("network", request.getApiName()).run {
                    val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // The trace id is the first value of the x-eagleeye-id header; a missing
                    // header or empty list gives "".
                    val apiMethodId = response.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.isNotEmpty() }?.get(0) ?: ""
                    // The commit runs before the throw, so failed calls are recorded too: 1 marks
                    // success and 0 failure.
                    commit(if (response.isApiSuccess()) 1 else 0, apiMethodId, response.retCode, response.mtopResponse.retMsg, null)
                    if (!response.isApiSuccess()) throw TalvarioRemoteException(response.mtopResponse, response.mtopResponse.retMsg, response.retCode, response.response)
                    JSON.parseObject(response.data.toString(), QueryTaskListData::class.java) as QueryTaskListData?
                }
            }
            taskListData?.let{
                _taskListDetailFlow.value = it.toUiState().taskList
                // Only the first group feeds mainGroupDataFlow; a null or empty list keeps the
                // previous value.
                it.data?.takeIf { it.isNotEmpty() }?.let { data ->
                    _mainGroupDataFlow.value = data[0].toUiState()
                }
            }
        }catch (e: Exception){
           e.printStackTrace()
        } finally {
            HSLoadingDialog.hide()
        }
    }

    suspend fun receiveTaskScore(taskGroupId: Int, taskDetailId: Int? = null): Boolean {
        HSLoadingDialog.show()
        return try {
            // When a detail id is given, the group id is passed as null rather than taskGroupId.
            val request = if (taskDetailId != null) ReceiveTaskScoreRequest(null, taskDetailId) else ReceiveTaskScoreRequest(taskGroupId)
            val result = request.sendRaw()
            result.isApiSuccess()
        } catch (e: Throwable) {
            HSToast.showShort(e.message)
            false
        } finally {
            HSLoadingDialog.hide()
        }
    }

}
