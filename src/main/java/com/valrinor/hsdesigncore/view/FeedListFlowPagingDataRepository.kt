/*
 * Supplies a paged flow of DesignBean items loaded from network requests by wrapping a
 * PagingDataRepository built from a paging source factory. The secondary constructor builds that
 * factory from a cache key and a request factory keyed by page number. Each load runs the request
 * synchronously on the IO dispatcher, reports the outcome to HSMonitor, and parses the data into a
 * FeedAlsoLikeList. The entries are then flattened into one page. getPagingFlow adds like events
 * to the paged flow using the repository's invalidation flow.
 */
package com.valrinor.hsdesigncore.view

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.FeedAlsoLikeList
import com.valrinor.hsdesigncore.manager.injectLikeEvents
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.android.paging.PagingDataRepository
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FeedListFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Int, DesignBean>
) {
    constructor(
        workScope: CoroutineScope,
        cacheKey: String?,
        requestFactory: (Int) -> BaseTalvarioRequest
    ) : this(
        workScope,
        { DesignFlowPagingSource(cacheKey, requestFactory) }
    )

    private val pagingDataRepository = PagingDataRepository(workScope, pagingSourceFactory)

    /**
     * Loads pages through the request factory, and delegates caching to an HSMediatorCacheProvider
     * bound to the same cache key.
     */
    class DesignFlowPagingSource(
        override val cacheKey: String?,
        private val requestFactory: (Int) -> BaseTalvarioRequest
    ) :
        PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider(
            cacheKey
        ) {

        // A null refresh key makes a refresh call load with no key, which load treats as page 1.
        override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
            return try {
                // The first load has no key, so it requests page 1.
                val page = params.key ?: 1
                val mtopReq = requestFactory(page)
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", mtopReq.apiName)
                    val result = MtopResponseWrapper(TalvarioMtopStation.syncStart(mtopReq))
                    // Records 1 or 0 for success, the first x-eagleeye-id header value (an empty
                    // string when the header is absent or empty), the return code and the message.
                    monitor.commit(
                        if (result.isApiSuccess) 1 else 0,
                        result.mtopResponse.headerFields?.get("x-eagleeye-id")?.let { if (it.size > 0) it[0] else "" }
                            ?: "",
                        result.retCode,
                        result.mtopResponse.retMsg,
                        null
                    )
                    // This exception leaves withContext and is caught below, so the caller
                    // receives LoadResult.Error rather than a crash.
                    if (!result.isApiSuccess) {
                        throw TalvarioRemoteException(
                            result.mtopResponse,
                            result.mtopResponse.retMsg,
                            result.retCode,
                            result.response
                        )
                    }
                    return@withContext JSON.parseObject(
                        result.data.toString(),
                        FeedAlsoLikeList::class.java
                    )
                }

                LoadResult.Page(
                    data = response.data?.map {
                        // Copies bizType and author from each wrapper onto its inner bean, then
                        // returns the bean. A null inner bean or a null data list throws here and
                        // also becomes LoadResult.Error.
                        it.data?.bizType = it.bizType
                        it.data?.author = it.author
                        it.data!!
                    }!!,
                    prevKey = null,
                    nextKey = null
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                LoadResult.Error(exception)
            }
        }
    }

    fun getPagingFlow(config: PagingConfig): Flow<PagingData<DesignBean>> {
        val flow = pagingDataRepository.getPagingFlow(config)
        // Merges like events into the paged items through injectLikeEvents, passing the
        // invalidation flow, and flowOn runs that upstream work on Dispatchers.Default.
        return flow.injectLikeEvents(
            workScope,
            pagingDataRepository.invalidateFlow
        ).flowOn(Dispatchers.Default)
    }
}
