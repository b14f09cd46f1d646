/*
 * Polls a remote render queue endpoint until it reaches a terminal status or fails too often,
 * publishing each parsed response to a shared flow. Each round of enqueuePolling runs a blocking
 * request on the IO dispatcher, records a monitoring entry, turns API failure into an exception
 * and parses the JSON body. The per and errorCount counters belong to the instance and are never
 * reset, so a later call continues from the earlier counts.
 */
package com.valrinor.hsprofile.utils

import android.util.Log
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.RenderQueueResponse
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hsprofile.request.RenderQueueGetRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * 一个轮询拉取接口的队列
 */
class GlobalRenderPollingQueue {
    companion object

    /**
     * Carries one parsed response for each successful poll round.
     */
    @Keep
    data class RenderResult(val renderQueueResponse: RenderQueueResponse)

    private var per = 0
    private var errorCount = 0
    /**
     * With default settings, emit suspends until every current subscriber has taken the value, and
     * a value emitted while nobody is subscribed is dropped.
     */
    private val _renderResult = MutableSharedFlow<RenderResult>()

    suspend fun enqueuePolling() {
        while (true) {
            try {
                val request = RenderQueueGetRequest()
                val renderQueueResponse: RenderQueueResponse = withContext<RenderQueueResponse?>(Dispatchers.IO) {
                    val hsMonitor = HSMonitor(
                        "network",
                        request.apiName
                    )
                    var error: Throwable? = null
                    val mtopResponse = TalvarioMtopStation.syncStart(request)
                    val response = MtopResponseWrapper(mtopResponse)
                    // Reports 1 or 0 for API success, plus the first x-eagleeye-id header value,
                    // or an empty string when that header is absent or empty.
                    hsMonitor.commit(
                        if (response.isApiSuccess) 1 else 0,
                        (if (response.mtopResponse.headerFields?.get("x-eagleeye-id").isNullOrEmpty()) "" else response.mtopResponse.headerFields["x-eagleeye-id"]?.get(
                            0
                        )) ?: "",
                        response.retCode,
                        response.mtopResponse.retMsg,
                        error
                    )
                    if (!response.isApiSuccess) {
                        throw TalvarioRemoteException(
                            response.mtopResponse,
                            response.mtopResponse.retMsg,
                            response.retCode,
                            response.response
                        )
                    }
                    val rawData = response.data.toString()
                    JSON.parseObject(
                        rawData,
                        RenderQueueResponse::class.java

                    )
                }!!
                per++
                Log.d("TestEvenPollingQueue", "TestEvenPollingQueue per:$per")
                _renderResult.emit(RenderResult(renderQueueResponse))
                // 轮询结束可能是成功和失败
                if (renderQueueResponse.toUiState().status == 10 || renderQueueResponse.toUiState().status == 3) {
                    // Status 10 or 3 ends polling. The response has already been emitted, so
                    // subscribers see the final state.
                    break
                }
            } catch (e: Exception) {
                Log.d("TestEvenPollingQueue", "TestEvenPollingQueue: 轮询 错误 errorCount:$errorCount = $e")
                errorCount++
                if (errorCount > 10) {
                    // Failures include API errors, parse errors and a null parse result. A success
                    // never resets the count, so the 11th failure overall ends polling.
                    break
                }
            }

        }
    }
}
