/*
 * Keeps the list of model collections in a StateFlow and starts a load as soon as the view model
 * is created. Each load first publishes the list kept in the DB cache. It then fetches page 1 from
 * the network, writes the result back to the cache and publishes it. Any failure is swallowed, so
 * the flow keeps whatever the cache gave.
 */
package com.valrinor.hsmodel.viewmodel

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.api.ModelPackagePageListRequest
import com.valrinor.hsmodel.api.ModelPackagePageListResponse
import com.talvario.android.mvi.launch
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ModelMainViewModel : ViewModel() {

    /**
     * Starts empty. A successful load sets it twice: first to the cached list, then to the fresh
     * one.
     */
    val modelCollectionsFlow = MutableStateFlow<List<ModelPackagePageListData>>(emptyList())

    init {
        getModelCollections()
    }

    val cacheKey = "___CACHE_MODEL_COLLECTION_APP_CHOSEN"

    fun getModelCollections() {
        launch {
            try {
                // This is an unchecked cast. A missing cache entry gives null, and the flow then
                // gets an empty list.
                val cache = CacheManager.getDBCache().getCache(cacheKey) as List<ModelPackagePageListData>?
                modelCollectionsFlow.value = cache ?: emptyList()
                // Only the first page is requested.
                val mRequest = ModelPackagePageListRequest(1)
                val mResponse = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", mRequest.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(mRequest))
                    // Trace id of the call, reported with the result
                    val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Takes the first header value, or an empty string when there is none.
                    val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                    monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            traceId ?: "",
                            wrapper.retCode,
                            wrapper.mtopResponse.retMsg,
                            null,
                    )
                    // Throwing here skips both the cache write and the second emission.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                                wrapper.mtopResponse,
                                wrapper.mtopResponse.retMsg,
                                wrapper.retCode,
                                wrapper.response,
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), ModelPackagePageListResponse::class.java)
                }
                // A null response or null data stores an empty list, which replaces the earlier
                // cache entry.
                CacheManager.getDBCache().setCache(cacheKey, mResponse?.data ?: emptyList<ModelPackagePageListData>())
                modelCollectionsFlow.value = mResponse?.data ?: emptyList()
            } catch (e: Throwable) {
            }
        }
    }
}
