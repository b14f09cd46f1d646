/*
 * Loads the share channel configuration over the network on an IO thread and reports each call to
 * a monitor. It keeps the whole parsed response in the database cache when its result list is
 * non-empty. initConfig runs that request in the background. getData and getShareConfigLocation
 * read only the cache, so they return null until a successful request has stored data.
 */
package com.valrinor.hsdesigncore.manager

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.ShareChannelData
import com.valrinor.hsdesigncore.request.BbsShareQueryConfigRequest
import com.talvario.android.common.appScope
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareChannelManager {
    suspend fun requestShareQueryConfig(): ShareChannelData? {
        return try {
            val mtopResponse = withContext(Dispatchers.IO) {
                val request = BbsShareQueryConfigRequest()
                val monitor = HSMonitor("network", request.apiName)
                val result = TalvarioMtopStation.syncStart(request)
                val response = MtopResponseWrapper(result)
                // Trace id of the request, reported to the monitor
                val traceId = if (response.mtopResponse.headerFields?.get("x-eagleeye-id")?.size ?: 0 > 0) response.mtopResponse.headerFields?.get("x-eagleeye-id")?.get(0) else ""
                // Reported before the success check, so failed calls are counted as 0 alongside
                // successes counted as 1.
                monitor.commit(if(response.isApiSuccess) 1 else 0, traceId ?: "", response.retCode, response.mtopResponse.retMsg, null)
                if (!response.isApiSuccess) {
                    // Thrown inside the IO block, so it leaves withContext and the catch below
                    // turns it into null.
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                JSON.parseObject(response.data.toString(), ShareChannelData::class.java)
            }
            // A response with a null or empty result is still returned to the caller but not
            // cached, so an earlier stored config stays in place.
            if (mtopResponse != null && mtopResponse.result?.isNotEmpty() == true) {
                CacheManager.getDBCache().setCache("KEY_SHARE_CHANNEL_CONFIG", mtopResponse)
            }
            mtopResponse
        } catch (e: Exception) {
            // Any failure, including the remote exception above or a parse error, gives null and
            // leaves the cache untouched.
            null
        }
    }

    fun getData(): ShareChannelData? {
        val queue =
            CacheManager.getDBCache().getCache("KEY_SHARE_CHANNEL_CONFIG") as ShareChannelData?
        if (queue != null) {
            return queue
        }
        return null
    }

    fun initConfig() {
        appScope.launch {
            requestShareQueryConfig()
        }
    }

    /**
     * Keeps, in list order, the channels whose location equals the argument and whose channel text
     * is non-empty. With entries (1, a), (2, b) and (1, empty), location 1 gives [a]. Location 3
     * gives null, because no match is reported as null rather than as an empty list.
     */
    fun getShareConfigLocation(location: Int): List<String>? {
        val shareChannelData = getData()
        if (shareChannelData != null && shareChannelData.result?.isNotEmpty() == true) {
            val channelList =
                shareChannelData.result?.filter { it.location == location && !TextUtils.isEmpty(it.channel) }
                    ?.map { it.channel!! }
            if (channelList?.isNotEmpty() == true) {
                return channelList
            }
        }
        return null
    }
}
