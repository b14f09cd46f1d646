/*
 * Fetches a like-animation config in the background, but only for users in A/B bucket "A", caches
 * it, and later serves a random animation entry from that cache. initLikeAnimConfig launches a
 * coroutine that asks the AB service first and requests the config only when requestAb returns
 * true. Both calls go through sendRequest on the IO dispatcher; it reports each outcome to a
 * monitor and throws on API failure. The callers swallow any exception and return false or null.
 * The DB cache key "LikeAnimConfigManager" is the only state shared between the fetch and the
 * readers.
 */
package com.valrinor.hsdesigncore.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.LikeAnimConfigContent
import com.valrinor.hsdesigncore.bean.LikeAnimConfigResponse
import com.valrinor.hsdesigncore.request.CommonAbRequest
import com.valrinor.hsdesigncore.request.LikeAnimConfigResRequest
import com.talvario.cache.CacheManager
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random

/**
 * @Description 点赞动画配置
 */
object LikeAnimConfigManager {

    /**
     * 先查 AB 分桶，命中 A 桶时再拉取点赞动画配置
     */
    fun initLikeAnimConfig() {
        GlobalScope.launch {
            if (requestAb()) {
                requestLikeAnimConfig()
            }
        }
    }

    suspend fun requestAb(): Boolean {
        try {
            val request = CommonAbRequest("abRAPPSocialLikes")
            val resultJson = withContext(Dispatchers.IO) {
                sendRequest(request, JSONObject::class.java)
            }

            val data = resultJson?.getJSONObject("data")
            // A missing data object, a missing bucket or any bucket other than "A" all give false.
            return data?.getString("bucket") == "A"
        } catch (e: Exception) {
        }

        return false
    }

    suspend fun requestLikeAnimConfig(): LikeAnimConfigContent? {
        try {
            val response = withContext(Dispatchers.IO) {
                sendRequest(LikeAnimConfigResRequest(), LikeAnimConfigResponse::class.java)
            }
            // Only the first entry is used; an empty list throws here, and the catch turns that
            // into null.
            response?.data?.get(0)?.apply {
                if (resourceContent != null) {
                    // The cache is written only for non-null content, so a previously cached
                    // config survives a response without content.
                    CacheManager.getDBCache().setCache("LikeAnimConfigManager", resourceContent)
                }
                return resourceContent
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * 发送请求
     */
    @Throws(TalvarioRemoteException::class)
    private fun <T> sendRequest(request: BaseTalvarioRequest, clazz: Class<T>): T {
        val monitor = HSMonitor("network", request.apiName)
        val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
        // The header may carry several values; the monitor gets the first one, or an empty string
        // when there is none.
        val eagleId = response.mtopResponse.headerFields?.get("x-eagleeye-id")
        // The monitor is committed before the success check, so failed calls are recorded too.
        monitor.commit(
                if (response.isApiSuccess) 1 else 0,
                (if (eagleId != null && eagleId.isNotEmpty()) eagleId[0] else "") ?: "",
                response.retCode,
                response.mtopResponse.retMsg, null)
        if (!response.isApiSuccess) {
            throw TalvarioRemoteException(response.mtopResponse, response.mtopResponse.retMsg, response.retCode,
                    response.response)
        }
        return JSON.parseObject(response.data.toString(), clazz)
    }

    fun getData(): LikeAnimConfigContent? {
        (CacheManager.getDBCache().getCache("LikeAnimConfigManager") as LikeAnimConfigContent?)?.apply {
            return this
        }

        return null
    }

    fun getRandomAnimJson(): String? {
        val likeContent = getData()
        val data = likeContent?.list
        // This returns an empty string, not null, when nothing is cached or the list is empty;
        // null comes only from an entry whose checkJson is null.
        if (likeContent == null || data == null || data.isEmpty()) {
            return ""
        }

        // With three entries, index is 0, 1 or 2 with equal chance.
        val index = Random().nextInt(data.size)
        return data[index].checkJson
    }
}
