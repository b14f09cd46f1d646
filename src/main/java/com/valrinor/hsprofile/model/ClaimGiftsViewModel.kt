/*
 * Fetches an MGM count for a user and publishes it through a state flow. initMgm stores the uid,
 * then on the view model scope sends the request on the IO dispatcher, reports the outcome to
 * HSMonitor and parses the body. The flow stays null until a successful response with non-null
 * data arrives; failures are only printed.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsprofile.request.QueryMgmCountRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class ClaimGiftsViewModel : ViewModel() {

    val queryMgmCountFlow = MutableStateFlow<QueryMgmCountData?>(null)

    var uid: String = ""

    fun initMgm(uid: String) {
        this.uid = uid
        viewModelScope.launch {
            try {
                val request = QueryMgmCountRequest(uid)
                withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // trace id reported with the monitor record
                    val traceId = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.takeIf { it.size > 0 }?.get(0) ?: ""
                    // Success is recorded as 1 and failure as 0, with the trace id (empty when the
                    // header is absent or empty), the return code and the message.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId,
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // The monitor record is committed before this check, so failed calls are
                    // reported too. The throw then skips parsing and leaves the flow unchanged.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), QueryMgmCountResponse::class.java)
                }?.data?.let {
                    queryMgmCountFlow.value = it
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
