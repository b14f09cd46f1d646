/*
 * Sends a request through the mtop station and records the outcome with an HSMonitor tagged with
 * the API name. It returns the response data parsed with fastjson into the caller's class.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

/**
 * Runs the request synchronously on the calling thread and throws TalvarioRemoteException when the
 * API fails.
 */
internal fun <T> sendAndParse(request: BaseTalvarioRequest, clazz: Class<T>): T {
    val sMonitor = HSMonitor("network", request.apiName)
    val response =
            MtopResponseWrapper(TalvarioMtopStation.syncStart(request))

    val eagleId = response.mtopResponse.headerFields?.get("x-eagleeye-id")
        .let {
            // A null header map, an absent key or an empty list all give an empty string.
            // Otherwise the first header value is used.
            if (it?.isNotEmpty() == true) it.getOrNull(0) ?: "" else ""
        }
    // The monitor is committed before the success check, so failed calls are recorded too, with 0
    // as their success flag.
    sMonitor.commit(
        if (response.isApiSuccess) 1 else 0,
        eagleId, response.retCode, response.mtopResponse.retMsg, null)
    if (!response.isApiSuccess)
        throw TalvarioRemoteException(
            response.mtopResponse, response.mtopResponse.retMsg, response.retCode, response.response)
    // The data is turned back into JSON text and reparsed, so the fields must map onto clazz.
    return JSON.parseObject(response.data.toString(), clazz)
}
