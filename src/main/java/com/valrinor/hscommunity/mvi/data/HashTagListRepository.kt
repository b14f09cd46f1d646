/*
 * Loads the hashtag list and publishes it through a shared flow that replays the latest list to
 * new collectors. When getHashTagList is called with init set, it first emits the list from the
 * local DB cache if that list is non-empty. It then runs the remote request on the given
 * dispatcher and parses the payload. A non-empty result is written back to the cache in the app
 * scope, and the result is emitted. The cache read and write use the same key.
 */
package com.valrinor.hscommunity.mvi.data

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.mvi.data.bean.HashTagItemBean
import com.valrinor.hscommunity.mvi.data.bean.HashTagListBean
import com.valrinor.hscommunity.request.HashTagV2Request
import com.talvario.android.common.appScope
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class HashTagListRepository {

    companion object {
        private const val LOCAL_CACHE_KEY = "__HashTagList"
    }

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the last list.
     */
    private val _dataFlow =
        MutableSharedFlow<List<HashTagItemBean>>(replay = 1)

    val data: Flow<List<HashTagItemBean>>
        get() = _dataFlow

    suspend fun getHashTagList(
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        init: Boolean = false
    ) {
        var cacheShown = false
        if (init) {
            //先渲染缓存数据
            val dbCache = getFromCache(dispatcher)
            if (dbCache.isNullOrEmpty().not()) {
                _dataFlow.emit(dbCache!!)
                cacheShown = true
            }
        }


        // Any failure becomes an empty list, including null parsed data from the !! below. If the
        // cached list was already emitted, nothing more is emitted, so the cached one stays.
        val netData = try {
            fetchFromNet(dispatcher)
        } catch (e: Exception) {
            e.printStackTrace()
            if (cacheShown) return
            listOf()
        }

        // An empty result is emitted but not written to the cache, so an earlier cached list is
        // still there for the next init load.
        if (netData.isNullOrEmpty().not()) {
            storeToCache(netData)
        }

        _dataFlow.emit(netData)
    }

    private suspend fun fetchFromNet(dispatcher: CoroutineDispatcher): List<HashTagItemBean> {
        val request = HashTagV2Request()
        //处理网络情况
        return withContext(dispatcher) {
            val hsMonitor = HSMonitor("network", request.apiName)
            val mtopResponseWrapper =
                MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
            // The monitor records 1 or 0 for success, then the first x-eagleeye-id header value,
            // or an empty string when that header is missing or has no values. It also records the
            // return code and message.
            hsMonitor.commit(
                if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                    if (it.size > 0) it[0] else ""
                }
                    ?: "",
                mtopResponseWrapper.retCode,
                mtopResponseWrapper.mtopResponse.retMsg,
                null
            )
            if (mtopResponseWrapper.isApiSuccess) {
                val res = JSON.parseObject(
                    mtopResponseWrapper.data.toString(),
                    HashTagListBean::class.java
                )
                return@withContext res
            } else {
                throw TalvarioRemoteException(
                    mtopResponseWrapper.mtopResponse,
                    mtopResponseWrapper.mtopResponse.retMsg,
                    mtopResponseWrapper.retCode,
                    mtopResponseWrapper.response
                )
            }

        }!!.data!!

    }

    /**
     * A null or empty result here makes getHashTagList skip the cache emission.
     */
    private suspend fun getFromCache(dispatcher: CoroutineDispatcher): List<HashTagItemBean>? {
        return withContext(dispatcher) {
            CacheManager.getDBCache().getCache(LOCAL_CACHE_KEY) as List<HashTagItemBean>?
        }

    }

    /**
     * The write is launched in appScope, not awaited, so getHashTagList emits without waiting for
     * the cache write to finish.
     */
    private fun storeToCache(data: List<HashTagItemBean>?) {
        appScope.launch {
            CacheManager.getDBCache().setCache(LOCAL_CACHE_KEY, data)
        }
    }
}
