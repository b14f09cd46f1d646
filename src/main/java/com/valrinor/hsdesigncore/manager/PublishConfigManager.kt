/*
 * Fetches a publish configuration over the network, stores the first entry's resourceContent in
 * the DB cache and reads it back from there. requestPublishConfig does the blocking call on the IO
 * dispatcher, reports the outcome to a monitor, throws on API failure and parses the JSON. Every
 * failure becomes null. initPublishConfig warms the cache in the background, and getPublishConfig
 * reads the cache first, falling back to the network.
 */
package com.valrinor.hsdesigncore.manager

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.PublishConfigContent
import com.valrinor.hsdesigncore.bean.PublishConfigResponse
import com.valrinor.hsdesigncore.request.PublishConfigResRequest
import com.talvario.android.common.appScope
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PublishConfigManager {
    suspend fun requestPublishConfig(): PublishConfigContent? {
        return try {
            val mtopResponse = withContext(Dispatchers.IO) {
                val request = PublishConfigResRequest()
                val monitor = HSMonitor("network", request.apiName)
                // syncStart blocks until the response arrives, which is why this runs inside
                // withContext(Dispatchers.IO).
                val result = TalvarioMtopStation.syncStart(request)
                val response = MtopResponseWrapper(result)
                // Trace id of the request, reported to the monitor
                val traceId = if (response.mtopResponse.headerFields?.get("x-eagleeye-id")?.size ?: 0 > 0) response.mtopResponse.headerFields?.get("x-eagleeye-id")?.get(0) else ""
                // Reports 1 on success and 0 on failure, and runs before the throw so failed calls
                // are reported too.
                monitor.commit(if(response.isApiSuccess) 1 else 0, traceId ?: "", response.retCode, response.mtopResponse.retMsg, null)
                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                JSON.parseObject(response.data.toString(), PublishConfigResponse::class.java)
            }
            try {
                val content = mtopResponse?.data?.get(0)?.resourceContent
                // Only the first entry is used. An empty data list makes get(0) throw, and the
                // inner catch turns that into null. A null content is never cached.
                if (mtopResponse != null && mtopResponse.data != null && mtopResponse.data!![0] != null && content != null) {
                    // getData reads this same key, so the two must match.
                    CacheManager.getDBCache().setCache("PublishConfigManager0807", content)
                }
                content
            } catch (e: Exception) {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The result is discarded, so the only effect is the cache write.
     */
    fun initPublishConfig() {
        appScope.launch {
            requestPublishConfig()
        }
    }

    fun getData(): PublishConfigContent? {
        val queue =
            CacheManager.getDBCache().getCache("PublishConfigManager0807") as PublishConfigContent?
        if (queue != null) {
            return queue
        }
        return null
    }

    /**
     * Once a value is cached, this returns it without any network call.
     */
    suspend fun getPublishConfig(): PublishConfigContent? {
        return getData() ?: requestPublishConfig()
    }
}
