/*
 * Runs a request, records its outcome with a network monitor, and then either throws on failure or
 * parses the payload into the given class.
 */
package com.valrinor.hsdesigncore.share

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.CommonResponse
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

suspend inline fun sendVipRequest(
    request: BaseTalvarioRequest,
    clazz: Class<CommonResponse>
): CommonResponse {
    val monitor = HSMonitor("network", request.apiName)
    // Wraps the raw response so that success, code and data are read from one place.
    val wrapper = TalvarioMtopStation.syncStart(request).let(::MtopResponseWrapper)
    monitor.commit(
        if (wrapper.isApiSuccess) 1 else 0,
        wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
        wrapper.retCode,
        wrapper.mtopResponse.retMsg,
        null
    )
    // The monitor commit comes before this check, so failures are recorded too.
    if (!wrapper.isApiSuccess) {
        throw TalvarioRemoteException(
            wrapper.mtopResponse,
            wrapper.mtopResponse.retMsg,
            wrapper.retCode,
            wrapper.response
        )
    }
    // The data is turned into text and parsed again as clazz.
    return JSON.parseObject(wrapper.data.toString(), clazz)
}
