/*
 * Fetches a user's collect counts and publishes them through a read-only state flow; each call
 * runs a blocking request on the IO dispatcher, reports it to a monitor, then parses the payload.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsprofile.request.ProfileCollectCountRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCollectViewModel : ViewModel() {

    /**
     * Null until the first successful fetch.
     */
    private val _favCollectCountBeanFlow: MutableStateFlow<FavCollectCountBean?> = MutableStateFlow(null)
    val favCollectCountBeanFlow = _favCollectCountBeanFlow.asStateFlow()

    /**
     * Overlapping calls run independently; whichever finishes last sets the value.
     */
    fun profileCollectCountFun(userId: String) {
        viewModelScope.launch {
            try {
                val request = ProfileCollectCountRequest(userId)
                // Keeps the synchronous request off the main thread; the block's parsed result is
                // returned to the launching coroutine.
                withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // First trace header value, or empty when the header is absent or empty.
                    val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                    // Committed before the success check so failures are reported too.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // Throwing skips the parse and the flow update.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    // Block result: payload string parsed into the bean.
                    JSON.parseObject(wrapper.data.toString(), FavCollectCountBean::class.java)
                }.let { response ->
                    _favCollectCountBeanFlow.value = response
                }
            } catch (exception: Exception) {
                // failures leave the current value unchanged
            }
        }
    }
}
