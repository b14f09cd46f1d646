/*
 * Runs one network request as a suspend block with a CoroutineScope receiver and returns its data
 * as a ChatDetailModel. The request goes through TalvarioMtopStation.syncStart and its result is
 * wrapped in MtopResponseWrapper. An HSMonitor keyed by the request's apiName records the outcome.
 * Success data is then parsed with fastjson, and any failure is raised as TalvarioRemoteException.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hstoolv2.publish.model.ChatDetailModel
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope

internal class TopicDetailInfoChatSendLambda(
    private val request: BaseTalvarioRequest,
    private val clazz: Class<*>,
) : suspend CoroutineScope .() -> ChatDetailModel {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): ChatDetailModel {
        val monitor = HSMonitor("network", request.apiName)
        val startResult = TalvarioMtopStation.syncStart(request)
        val response = MtopResponseWrapper(startResult)
        val eagleEyeId = response.mtopResponse.headerFields?.get("x-eagleeye-id")
        // Uses only the first x-eagleeye-id header value; a missing header or an empty list gives
        // an empty trace id.
        val eagleEyeTraceId = if (eagleEyeId != null && eagleEyeId.isNotEmpty()) eagleEyeId[0] else ""
        // The monitor is committed before branching, so both outcomes are recorded: 1 on API
        // success and 0 otherwise, along with retCode and retMsg.
        monitor.commit(
            if (response.isApiSuccess) 1 else 0,
            (eagleEyeTraceId ?: ""),
            response.retCode,
            response.mtopResponse.retMsg,
            null
        )
        if (response.isApiSuccess) {
            // The data is turned into text and parsed into clazz; if clazz does not produce a
            // ChatDetailModel, the cast throws ClassCastException.
            return JSON.parseObject(response.data.toString(), clazz) as ChatDetailModel
        }
        // Failure carries the raw mtopResponse, its retMsg, retCode and response, and nothing is
        // returned.
        throw TalvarioRemoteException(
            response.mtopResponse,
            response.mtopResponse.retMsg,
            response.retCode,
            response.response
        )
    }
}
