/*
 * Keeps a state flow of room label types and refreshes it through fetchLabelTypeList on the scope
 * passed in. Each fetch runs on Dispatchers.Default, makes a blocking network call on
 * Dispatchers.IO, and parses the reply into label types. On success the list is written to the DB
 * cache under one key and then published to the flow. Collectors see an empty list until the first
 * load.
 */
package com.valrinor.hsdesign.mvi.data.source

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.mvi.data.request.RoomLabelListRequest
import com.valrinor.hsdesignapi.model.LabelTypeBean
import com.valrinor.hsdesignapi.model.RoomLabelListBean
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class RoomFilterLabelRepository(
    private val coroutineScope: CoroutineScope
) {

    companion object {
        /**
         * The same key is used to read and write, so the cache always holds the list from the last
         * successful fetch.
         */
        const val ROOM_LABEL_LIST_CACHE_KEY = "__ROOM_LABEL_LIST"
    }

    /**
     * When true, a fetch sets hotFlag on the third label of each of the first three label types.
     */
    val DEBUG_MODE = false

    /**
     * StateFlow skips values equal to the current one, so publishing an equal list does not notify
     * collectors again.
     */
    private val _labelTypeList: MutableStateFlow<List<LabelTypeBean>> = MutableStateFlow(emptyList())
    val labelTypeList: Flow<List<LabelTypeBean>>
        get() = _labelTypeList

    /**
     * Emits the cached list first when useCache is set, then the network result. A later failure
     * empties the list unless the cached list was emitted.
     */
    fun fetchLabelTypeList(useCache: Boolean) {
        // Each call launches its own coroutine, so overlapping calls can finish in any order, and
        // the last one to finish sets the flow.
        coroutineScope.launch(Dispatchers.Default) {
            var cacheEmitted = false
            try {
                if (useCache) {
                    // Load cache and init mutable state
                    try {
                        val cacheList = CacheManager.getDBCache()
                            .getCache(ROOM_LABEL_LIST_CACHE_KEY)
                        // A missing entry makes this cast throw, which leaves cacheEmitted false.
                        // Element types are not checked here because of type erasure.
                        _labelTypeList.value = cacheList as List<LabelTypeBean>
                        cacheEmitted = true
                    } catch (err: Exception) {
                        // Do nothing
                    }
                }

                // fetch latest label list
                val request = RoomLabelListRequest()
                // syncStart blocks, so it runs on the IO dispatcher.
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)

                    val mtopResponse = TalvarioMtopStation.syncStart(request)
                    val response = MtopResponseWrapper(mtopResponse)
                    // Logs the result as 1 or 0, with the first x-eagleeye-id header value or an
                    // empty string if the header is absent.
                    monitor.commit(
                        if (response.isApiSuccess) 1 else 0,
                        response.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                        response.retCode,
                        response.mtopResponse.retMsg,
                        null,
                    )
                    if (!response.isApiSuccess) {
                        // Thrown out of withContext into the outer catch.
                        throw TalvarioRemoteException(
                            response.mtopResponse,
                            response.mtopResponse.retMsg,
                            response.retCode,
                            response.response
                        )
                    }
                    // The data payload is turned back into a string and then parsed into the bean.
                    val labelList =
                        JSON.parseObject(response.data.toString(), RoomLabelListBean::class.java)
                    labelList
                }

                // Only the first result entry is used; a null or empty result throws into the catch
                // below.
                val labelBizTypeList = requireNotNull(response.result)[0].labelBizTypeList
                val newList = requireNotNull(labelBizTypeList).toMutableList()
                // Needs three label types with three labels each, or the indexing throws into the
                // catch below.
                if (DEBUG_MODE) {
                    newList[0].list?.get(2)?.hotFlag = 1
                    newList[1].list?.get(2)?.hotFlag = 1
                    newList[2].list?.get(2)?.hotFlag = 1
                }
                CacheManager.getDBCache()
                    .setCache(ROOM_LABEL_LIST_CACHE_KEY, newList)
                _labelTypeList.value = newList
            } catch (err: Exception) {
                if (!cacheEmitted) {
                    _labelTypeList.value = emptyList()
                }
                // The error is only printed, and the flow keeps either the cached list or the
                // empty list.
                err.printStackTrace()
            }
        }
    }
}
