/*
 * Debounces search input, then runs a blocking search request on the IO dispatcher, reports the
 * call to a monitor, parses the payload into SearchMainResponse and publishes its type to
 * posSelectSearchFlow. doSearch owns the pending job and the first-call flag; doSelectSearch does
 * the request and parsing.
 */
package com.valrinor.search.viewmodels

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.search.model.SearchHomepageRequest
import com.valrinor.search.model.SearchMainResponse
import com.valrinor.search.model.SearchUIState
import com.valrinor.search.model.SearchUIStatus
import com.talvario.android.mvi.launch
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchProfileViewModel : ViewModel() {
    val _searchKeyFlow = MutableStateFlow("")
    val searchKeyFlow: MutableStateFlow<String> = _searchKeyFlow

    // 未输入或输入过程态显示历史，有输入展示Result。
    val uiStateflow = MutableStateFlow<SearchUIState>(SearchUIState(SearchUIStatus.HISTORY))
    /**
     * Each doSearch call cancels this job before starting a new one, so only the latest key
     * survives the delay.
     */
    private var currentPreSearchJob: Job? = null
    /**
     * Only the very first doSearch call may skip an empty key; later empty keys still search.
     */
    var firstSearch = true

    val posSelectSearchFlow = MutableStateFlow(0)

    suspend fun doSelectSearch(key: String?) {

        try {
            // A null key is sent as an empty query.
            val request = SearchHomepageRequest(q = key ?: "")
            val response = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val rsp = TalvarioMtopStation.syncStart(request)
                val realResponse = MtopResponseWrapper(rsp)
                val headerFields = realResponse.mtopResponse.headerFields
                // The trace id is the first value of that header, or empty when the header is
                // absent.
                var traceId = ""
                if (headerFields != null) {
                    val mapList = headerFields["x-eagleeye-id"]
                    if (mapList != null && mapList.size > 0) {
                        traceId = mapList[0] ?: ""
                    }
                }
                // Reports 1 for API success and 0 otherwise, before the result is parsed or
                // thrown.
                monitor.commit(
                    if (realResponse.isApiSuccess) 1 else 0,
                    traceId,
                    realResponse.retCode,
                    realResponse.mtopResponse.retMsg,
                    null
                )
                if (realResponse.isApiSuccess) {
                    val dataJsonObject = realResponse.data
                    JSON.parseObject(dataJsonObject.toString(), SearchMainResponse::class.java)
                } else {
                    throw TalvarioRemoteException(
                        realResponse.mtopResponse,
                        realResponse.mtopResponse.retMsg,
                        realResponse.retCode,
                        realResponse.response
                    )
                }
            }

            if (response.type != null) {
                // Writing 0 first makes the value change even when type equals the current value.
                posSelectSearchFlow.value = 0
                posSelectSearchFlow.value = response.type!!
            }

    } catch (e: Exception)
    {
        // Cancellation is rethrown so a superseded job stops; any other error is dropped and
        // posSelectSearchFlow keeps its value.
        if (e is CancellationException) throw e

    }
}

    fun doSearch(key: String) {
        currentPreSearchJob?.cancel()
        currentPreSearchJob = launch {
            // Typing "a" then "ab" within 300 ms cancels the first job, so only "ab" is searched.
            delay(300)//避免频繁请求
            if (firstSearch) {
                firstSearch = false
                //第一次进来，关键字为空，不发起搜索，其他情况则搜索
                if (TextUtils.isEmpty(key)) {
                    return@launch
                }
            }
            uiStateflow.value = uiStateflow.value.copy(status = SearchUIStatus.SEARCH_RESULT)
            doSelectSearch(key)
            // Runs after the request, even when it failed, unless the job was cancelled.
            _searchKeyFlow.emit(key)
        }
    }
}
