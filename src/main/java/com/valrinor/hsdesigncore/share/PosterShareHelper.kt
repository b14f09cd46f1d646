/*
 * Fetches two poster-share configurations in the background, stores them in a database cache, and
 * serves the cached lists to callers. update starts two independent coroutines on appScope, each
 * running one request on the IO dispatcher. Each reports the outcome to a monitor and throws on
 * API failure, so the catch abandons that refresh silently. A config is cached only when it passes
 * a non-empty bgImage check. getDataList and getProfileDataList read the same keys, so they return
 * empty lists until an update has stored something.
 */
package com.valrinor.hsdesigncore.share

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.request.PosterShareConfigRequest
import com.valrinor.hsdesigncore.request.ProfilePosterShareConfigRequest
import com.talvario.android.common.appScope
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PosterShareHelper {

    /**
     * The two launches run concurrently with no ordering between them, and each writes its own
     * cache key, so a failure in one leaves the other's result intact.
     */
    fun update() {
        appScope.launch {
            val posterShareConfigResponse: PosterShareConfigResponse? = try {
                val request = PosterShareConfigRequest()
                withContext(Dispatchers.IO) {
                    // 创建 DP2 Monitor
                    val monitor = HSMonitor("network", request.apiName)

                    // 执行网络请求
                    val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))

                    // 提交监控数据
                    val eagleEyeIds = response.mtopResponse.headerFields?.get("x-eagleeye-id")
                    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    // The monitor receives 1 for API success and 0 otherwise, along with the trace
                    // id, return code and message. It is committed before the success check, so
                    // failed calls are reported too.
                    monitor.commit(
                        if (response.isApiSuccess) 1 else 0,
                        eagleEyeId ?: "",
                        response.retCode,
                        response.mtopResponse.retMsg,
                        null
                    )

                    // Throwing here sends API failures to the catch below, which returns from the
                    // coroutine without touching the cache.
                    if (!response.isApiSuccess) {
                        throw TalvarioRemoteException(
                            response.mtopResponse, response.mtopResponse.retMsg, response.retCode, response.response
                        )
                    }
                    JSON.parseObject(response.data.toString(), PosterShareConfigResponse::class.java)
                }
            } catch (e: Exception) {
                return@launch
            }
            try {
                // The check uses the first entry of the first resource. If either list is empty,
                // get(0) throws and the catch below keeps the old cache. Only resourceContent is
                // stored, not the whole response.
                if (!TextUtils.isEmpty(posterShareConfigResponse?.data?.get(0)?.resourceContent?.data?.get(0)?.bgImage)){
                    CacheManager.getDBCache()
                        .setCache("KEY_POSTER_SHARE_CONFIG_V1",posterShareConfigResponse?.data?.get(0)?.resourceContent)
                }
            } catch (e: Exception) {
                // malformed config: keep the previously cached one
            }
        }

        // Mirrors the first coroutine with the profile request, and caches under the profile key
        // that getProfileDataList reads.
        appScope.launch {
            val profilePosterShareConfigResponse: PosterShareConfigResponse? = try {
                val request = ProfilePosterShareConfigRequest()
                withContext(Dispatchers.IO) {
                    // 创建 DP2 Monitor
                    val monitor = HSMonitor("network", request.apiName)

                    // 执行网络请求
                    val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))

                    // 提交监控数据
                    val eagleEyeIds = response.mtopResponse.headerFields?.get("x-eagleeye-id")
                    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    monitor.commit(
                        if (response.isApiSuccess) 1 else 0,
                        eagleEyeId ?: "",
                        response.retCode,
                        response.mtopResponse.retMsg,
                        null
                    )

                    if (!response.isApiSuccess) {
                        throw TalvarioRemoteException(
                            response.mtopResponse, response.mtopResponse.retMsg, response.retCode, response.response
                        )
                    }
                    JSON.parseObject(response.data.toString(), PosterShareConfigResponse::class.java)
                }
            } catch (e: Exception) {
                return@launch
            }
            try {
                if (!TextUtils.isEmpty(profilePosterShareConfigResponse?.data?.get(0)?.resourceContent?.data?.get(0)?.bgImage)){
                    CacheManager.getDBCache()
                        .setCache("KEY_PROFILE_POSTER_SHARE_CONFIG",profilePosterShareConfigResponse?.data?.get(0)?.resourceContent)
                }
            } catch (e: Exception) {
                // malformed config: keep the previously cached one
            }
        }


    }

    fun getDataList():List<PosterShareConfigData>{
        // A missing entry casts to null. A null or empty list gives a new empty list, so callers
        // never receive null.
        val data = (CacheManager.getDBCache().getCache("KEY_POSTER_SHARE_CONFIG_V1") as PosterShareConfigBeanData?)?.data
        if (!data.isNullOrEmpty()){
            return data
        }
        return listOf()
    }

    fun getProfileDataList():List<PosterShareConfigData>{
        // Same fallback as getDataList, reading the key written by the second coroutine in update.
        val data = (CacheManager.getDBCache().getCache("KEY_PROFILE_POSTER_SHARE_CONFIG") as PosterShareConfigBeanData?)?.data
        if (!data.isNullOrEmpty()){
            return data
        }
        return listOf()
    }


}
