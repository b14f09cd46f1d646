/*
 * Fetches the personal-center data once per call and delivers it to a callback on the main thread.
 * observeAppPersonContentChange launches a coroutine in the caller's scope and runs a blocking
 * request on the IO dispatcher with a monitoring entry. It throws on API failure, parses the JSON
 * body, then switches to Main to invoke the callback.
 */
package com.valrinor.hsprofile.utils

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsprofile.model.ResAppPersonResponse
import com.valrinor.hsprofile.request.ResAppPersonRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HsProfileUtils {
    //监听个人中心数据刷新
    fun observeAppPersonContentChange(coroutineScope: CoroutineScope, callback: (ResAppPersonResponse) -> Unit){
         // The launched Job is not returned, so only cancelling coroutineScope stops the request.
         coroutineScope.launch {
             try {
                 val request = ResAppPersonRequest()
                 val resAppPersonResponse: ResAppPersonResponse? = withContext(Dispatchers.IO) {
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
                         ResAppPersonResponse::class.java
                     )
                 }
                 withContext(Dispatchers.Main) {
                     // A null parse result skips the callback. Any exception above, including API
                     // failure, is caught below and also skips it, so the caller gets no error
                     // signal.
                     resAppPersonResponse?.let {
                         callback.invoke(it)
                     }
                 }
             } catch (e: Exception) {
                 // 请求失败时不回调
             }
        }
    }
}
