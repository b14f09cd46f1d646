/*
 * Suspending helpers run a request synchronously through TalvarioMtopStation on a coroutine
 * dispatcher, which is IO by default. They report the outcome to HSMonitor, and when the API did
 * not succeed they throw TalvarioRemoteException. sendRaw returns the wrapped response. send
 * parses its data with fastjson into the reified type.
 */
@file:JvmName("MtopfitKt")

package com.talvario.android.network

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseTalvarioRequest.sendRaw(dispatcher: CoroutineDispatcher = Dispatchers.IO): IMtopResponse {
    return withContext(dispatcher) {
        val monitor = HSMonitor("network", apiName)
        // syncStart blocks the thread until the response arrives, so it is wrapped in
        // withContext(dispatcher) to keep it off the caller's thread.
        val mtopResponse = TalvarioMtopStation.syncStart(this@sendRaw)
        val mtopInfo = MtopResponseWrapper(mtopResponse)
        // Reporting runs only when header fields are present; a failed answer throws either way.
        mtopInfo.mtopResponse.headerFields?.let { it ->
            val eagleEyeId = it["x-eagleeye-id"]?.takeIf { it.size > 0 }?.get(0) ?: ""
            // Success is reported as 1 and failure as 0, together with the first x-eagleeye-id
            // header value, or an empty string when that header is missing or has no values.
            monitor.commit(
                if (mtopInfo.isApiSuccess) 1 else 0,
                eagleEyeId,
                mtopInfo.retCode,
                mtopInfo.mtopResponse.retMsg,
                null
            )
        }
        if (!mtopInfo.isApiSuccess) {
            throw TalvarioRemoteException(
                mtopInfo.mtopResponse,
                mtopInfo.mtopResponse.retMsg,
                mtopInfo.retCode,
                mtopInfo.response
            )
        }
        // The wrapper itself is the value returned.
        mtopInfo
    }
}

/** sendRaw called as a plain function with the request. */
@JvmName("sendRawOf")
internal suspend fun sendRaw(request: BaseTalvarioRequest, dispatcher: CoroutineDispatcher = Dispatchers.IO): IMtopResponse =
    request.sendRaw(dispatcher)

/**
 * Sends the request on [dispatcher] and parses the response data into [T].
 */
suspend inline fun <reified T> BaseTalvarioRequest.send(dispatcher: CoroutineDispatcher = Dispatchers.IO): T {
    // The reified class is resolved here so that the parse inside the lambda can use it.
    val clazz = T::class.java
    return withContext(dispatcher) {
        val monitor = HSMonitor("network", apiName)
        val mtopResponse = TalvarioMtopStation.syncStart(this@send)
        val mtopInfo = MtopResponseWrapper(mtopResponse)
        var eagleEyeId: String? = ""
        mtopInfo.mtopResponse.headerFields?.let {
            eagleEyeId =
                if (it["x-eagleeye-id"] != null && it["x-eagleeye-id"]!!.size > 0) {
                    it["x-eagleeye-id"]!![0]
                } else ""
        }
        // Unlike sendRaw, this commit runs even when headerFields is null, and then it reports an
        // empty id.
        monitor.commit(
            if (mtopInfo.isApiSuccess) 1 else 0,
            eagleEyeId ?: "",
            mtopInfo.retCode,
            mtopInfo.mtopResponse.retMsg,
            null
        )
        if (!mtopInfo.isApiSuccess) {
            throw TalvarioRemoteException(
                mtopInfo.mtopResponse,
                mtopInfo.mtopResponse.retMsg, mtopInfo.retCode, mtopInfo.response
            )
        }
        // The response data is turned into a string and parsed again into T, so the caller gets a
        // typed object rather than the raw response.
        JSON.parseObject(mtopInfo.data.toString(), clazz)
    }
}

