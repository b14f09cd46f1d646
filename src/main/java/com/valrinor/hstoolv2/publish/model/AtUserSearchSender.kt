/*
 * Runs one blocking request, records its outcome in an HSMonitor, and parses the response data
 * into the class the caller names.
 */
package com.valrinor.hstoolv2.publish.model

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

/**
 * Blocks until the Mtop call returns, so call it off the main thread. Throws
 * TalvarioRemoteException when the API fails.
 */
fun <T> sendAtUserSearch(request: BaseTalvarioRequest, clazz: Class<T>): T? {
    val monitor = HSMonitor(
        "network",
        request.apiName
    )

    /**
     * 同步发送Mtop请求
     */
    val mtopResponseWrapper =
        MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
    val xeagle = "x-eagleeye-id"
    val headerFields = mtopResponseWrapper.mtopResponse.headerFields
    // The first x-eagleeye-id header value, or an empty string when the header is absent or empty,
    // is passed to the monitor.
    val xEagleId = if (headerFields?.get(xeagle) != null && headerFields[xeagle]!!.size > 0) {
        headerFields[xeagle]?.get(0)
    } else {
        ""
    }
    // The commit runs before the success check, so failed calls are recorded before the exception
    // is thrown.
    monitor.commit(
        if (mtopResponseWrapper.isApiSuccess) 1 else 0,
        xEagleId ?: "",
        mtopResponseWrapper.retCode,
        mtopResponseWrapper.mtopResponse.retMsg,
        null
    )

    if (!mtopResponseWrapper.isApiSuccess) {
        throw TalvarioRemoteException(
            mtopResponseWrapper.mtopResponse,
            mtopResponseWrapper.mtopResponse.retMsg,
            mtopResponseWrapper.retCode,
            mtopResponseWrapper.response
        )
    }

    // mtop返回的JsonObject中的data字段
    val dataJsonObject = mtopResponseWrapper.data

    // The data object is turned into JSON text, and fastjson parses that text into clazz.
    return JSON.parseObject(dataJsonObject.toString(), clazz)
}
