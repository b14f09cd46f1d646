/*
 * Polls a design's detail in the background until its render status is no longer 20, then
 * publishes the parsed design to collectors. A caller starts polling with an id and an optional
 * version, and each distinct pair is polled at most once until its history is reset. Each attempt
 * waits, requests the detail, reports the call to a monitor and converts the response data to a
 * DesignBean. Request failures and parse errors are swallowed, so a failed attempt uses up one of
 * the tries.
 */
package com.valrinor.hsprofile.utils

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.request.DesignDetailRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RenderPollingQueue(private val workScope: CoroutineScope) {

    /**
     * With no replay or buffer, emit waits for active collectors, and a result emitted while
     * nothing is collecting is lost.
     */
    private val _renderResult = MutableSharedFlow<RenderResult>()
    val renderResult: SharedFlow<RenderResult> = _renderResult.asSharedFlow()
    private val historyList = mutableListOf<String>()

    fun enqueuePolling(id: String, version: String?) {
        // For id "42" and version "v3" the key is "42v3"; a null version gives just "42".
        val key = "$id${version ?: ""}"
        if (!historyList.contains(key)) {
            historyList.add(key)
        } else {
            return
        }
        workScope.launch(Dispatchers.IO) {
            // With the constants below, the first request goes out 10 seconds after enqueueing and
            // the last about 30 seconds after, unless a final status ends polling early.
            repeat(DEFAULT_POLLING_COUNT) {
                delay(POLLING_INTERVAL)
                try {
                    val detailRequest = DesignDetailRequest(id)
                    val response =
                        withContext(Dispatchers.IO) {
                            val monitorDefine = HSMonitor("network", detailRequest.apiName)
                            TalvarioMtopStation.syncStart(detailRequest)
                                .let { MtopResponseWrapper(it) }
                                .apply {
                                    // This is the first value of the header, or an empty string
                                    // when the header is missing or has no values.
                                    val eagleEyeId =
                                        mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                                            if (it.size > 0) it[0] else ""
                                        } ?: ""
                                    // The commit runs before the success check below, so failed
                                    // calls are reported as well.
                                    monitorDefine.commit(
                                        if (isApiSuccess) 1 else 0,
                                        eagleEyeId,
                                        retCode,
                                        mtopResponse.retMsg,
                                        null
                                    )
                                }
                                .apply {
                                    if (!isApiSuccess) {
                                        // The catch below absorbs this, so the attempt is dropped
                                        // and polling moves on to the next one.
                                        throw TalvarioRemoteException(
                                            mtopResponse,
                                            mtopResponse.retMsg,
                                            retCode,
                                            response
                                        )
                                    }
                                }
                                .data
                                .toString()
                                .let { JSON.parseObject(it, DesignBean::class.java) }
                        }
                    // a status of 20 keeps the polling going
                    if (response.status != 20) {
                        _renderResult.emit(RenderResult(response))
                        // This cancels the polling job, so the delay of any remaining repeat
                        // throws and ends it.
                        cancel()
                    }
                } catch (e: Exception) {
                    // ignore it
                }
            }
        }
    }

    fun resetPollingHistory(id: String) {
        // Matching is by prefix, so resetting "ab" also clears keys for an id such as "abc".
        historyList.removeAll { it.startsWith(id) }
    }

    @Keep data class RenderResult(@Keep val designBean: DesignBean)

    companion object {
        /**
         * Milliseconds to wait before each request.
         */
        private const val POLLING_INTERVAL = 10000L
        private const val DEFAULT_POLLING_COUNT = 3
    }
}
