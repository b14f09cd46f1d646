/*
 * Supplies paged model-package lists. The repo builds a request for each page number, runs it
 * synchronously on the IO dispatcher, records the result with HSMonitor and parses the returned
 * data. Each page's items are appended to modelCollections when getList is called, and
 * setPagingCache writes them to the DB cache under cacheKey. pagingFlow is built from repo with a
 * page size of 20, so repo must be initialised first, which declaration order ensures.
 */
package com.valrinor.hsmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.api.ModelPackagePageListRequest
import com.valrinor.hsmodel.api.ModelPackagePageListResponse
import com.valrinor.hsmodel.api.PagingResponse
import com.valrinor.hsmodel.viewmodel.repo.CommonCachedPagingListRepo
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ModelCollectionListViewModel : BasePagingViewModel<ModelPackagePageListData>() {

    val modelCollections: MutableList<ModelPackagePageListData> = mutableListOf()

    /**
     * The first lambda turns a page number into a request, and the last makes the network call and
     * wraps the parsed response as a PagingResponse.
     */
    private val repo: CommonCachedPagingListRepo<ModelPackagePageListData> =
        CommonCachedPagingListRepo(
            viewModelScope,
            { page ->
                ModelPackagePageListRequest(page)
            }, {
                null
            }, { request ->
                val response: ModelPackagePageListResponse? = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor(
                        "network",
                        request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // The monitor is committed before the success check, so failed calls are
                    // recorded too. It records 1 or 0 for success, and the first x-eagleeye-id
                    // header value, or an empty string when that header is absent or empty.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                            ?.takeIf { it.size > 0 }
                            ?.get(0) ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    if (!wrapper.isApiSuccess) {
                        // On a failed call, the exception carries the return code and message, so
                        // no data is parsed for that page.
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    return@withContext JSON.parseObject(
                        wrapper.data.toString(),
                        ModelPackagePageListResponse::class.java
                    )
                }
                object : PagingResponse<ModelPackagePageListData> {
                    override fun hasNext(): Boolean {
                        // A missing response or paging block counts as having no further pages.
                        return response?.paging?.isHasMore == true
                    }

                    /**
                     * Items are appended on every call, and duplicates by id are removed only when
                     * setPagingCache writes the cache.
                     */
                    override fun getList(): List<ModelPackagePageListData>? {
                        // Every loaded page is collected so it can be cached later
                        response?.data?.let { modelCollections.addAll(it) }
                        return response?.data
                    }
                }
            }
        )


    override val pagingFlow: Flow<PagingData<ModelPackagePageListData>> = repo.getPagingFlow(
        PagingConfig(pageSize = 20)
    )

    val cacheKey = "_MODEL_COLLECTIONS_ACTIVITY_CACHE_APP_CHOSEN"

    fun setPagingCache() {
        try {
            CacheManager.getDBCache().setCache(
                cacheKey, modelCollections.distinctBy {
                    it.id
                }
            )
        } catch (e: Throwable) {
            // Caching is best-effort; failures are ignored
        }
    }

}
