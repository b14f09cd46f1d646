/*
 * Fetches one home navigation icon resource from a remote API, keeps it in a database-backed cache
 * and serves its content map from that cache. readData makes the network call on the IO
 * dispatcher, records a monitor entry, throws when the API reports failure and returns the first
 * parsed element. readDataIntoCache stores a result that has content, removes the entry otherwise
 * and returns null when an exception occurs. getDataFromCache returns the cached map at once and,
 * when the current time is outside the start/end window, starts a background refresh through
 * initAsync so a later read sees new data.
 */
package com.valrinor.hsdesigncore.manager

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.AppHomeNavBarIconContentItem
import com.valrinor.hsdesigncore.bean.AppHomeNavBarIconResBean
import com.valrinor.hsdesigncore.bean.AppHomeNavBarIconResource
import com.valrinor.hsdesigncore.request.AppHomeNavBarIconResRequest
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  说明: app主页子导航标签图标资源管理
 */
object AppHomeNavBarIconResManager {

    private const val CACHE_KEY = "AppHomeNavBarIconResManager_20250110"

    /**
     * 读取app主页子导航标签图标资源
     */
    suspend fun readData(): AppHomeNavBarIconResource? {
        try {
            val request = AppHomeNavBarIconResRequest()
            val responseJson =
                withContext(Dispatchers.IO) {
                    val hsNetworkMonitor =  HSMonitor("network",request.apiName)
                    val response = TalvarioMtopStation.syncStart(request)
                    val responseWrapper = MtopResponseWrapper(response)
                    // Uses the first value of the header, or an empty string when the header is
                    // absent or its list is empty.
                    val traceId  =  responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.run { if(size>0) get(0) else "" }?:""
                    // The monitor is committed before the failure check, so failed calls are
                    // recorded too, with 0.
                    hsNetworkMonitor.commit(if(responseWrapper.isApiSuccess) 1 else 0, traceId, responseWrapper.retCode, responseWrapper.mtopResponse.retMsg, null)
                    if (!responseWrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            responseWrapper.mtopResponse,
                            responseWrapper.mtopResponse.retMsg,
                            responseWrapper.retCode,
                            responseWrapper.response
                        )
                    }
                    JSON.parseObject(responseWrapper.data.toString(),AppHomeNavBarIconResBean::class.java)
                }
            // Only the first element is used; a null or empty list gives null.
            return  responseJson?.data?.run { if(isNotEmpty()) get(0) else null }
        }catch (t: Throwable) {
            "从接口下载数据失败: ${t.message ?: ""}"
            // Rethrows so the caller decides how to handle the failure.
            throw t
        }
    }

    /**
     * 读取接口数据，存入本地缓存
     */
    suspend fun readDataIntoCache(): AppHomeNavBarIconResource? {
        try {
            val it = readData()
            // The resource is cached only when its content is non-null.
            return if( it?.resourceContent != null ){
                it.run {
                    if(startTimeMs == null||endTimeMs ==null) {
                        "过期时间为空,name=${name?:""}"
                    }
                }
                CacheManager.getDBCache().setCache(CACHE_KEY,it)
                it
            }else{
                // A null result clears the cached entry; a failed request throws and keeps it.
                CacheManager.getDBCache().removeCache(CACHE_KEY)
                null
            }
        } catch (e: Exception) {

        }
        // Reached only after an exception is caught, so callers get null.
        return null
    }

    /**
     * 尝试从缓存获取
     */
    fun tryGetDataFromCache(): AppHomeNavBarIconResource? {
        try {
            // A failed lookup or cast falls through to null.
            return CacheManager.getDBCache().getCache(CACHE_KEY) as AppHomeNavBarIconResource?
        }catch (t: Throwable) {
            "tryGetDataFromCache失败: ${t.message ?: ""}"
        }
        return null
    }

    /**
     * 从本地缓存获取子导航标签图标资源
     */
    fun getDataFromCache(): Map<String, AppHomeNavBarIconContentItem>? {
        return tryGetDataFromCache()?.let {
            val nowTime = System.currentTimeMillis()
            val startTime = it.startTimeMs ?: 0L
            // Missing times become 0, so with no end time now >= 0 always holds and every read
            // starts a refresh.
            val endTime = it.endTimeMs?: 0L
            // 如果时间过期，则从接口重新获取数据，以备下次使用
            if (nowTime <= startTime || nowTime >= endTime) {
                initAsync()
            }
            // Content is returned even when outside the window; the refresh only affects later
            // reads.
            it.resourceContent
        }
    }

    /**
     * 初始化异步
     */
    fun initAsync() {
        // Each call launches an independent coroutine, so repeated reads outside the window can
        // start several refreshes.
        GlobalScope.launch {
            readDataIntoCache()
        }
    }
}
