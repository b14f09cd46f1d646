/*
 * Loads a user's published chat items page by page over the network and exposes them as a Paging
 * flow from which deleted items are filtered out. The secondary constructor builds a
 * DesignFlowPagingSource from a cache key and a factory that turns a page number into a request.
 * PagingDataRepository produces the base flow. getPagingFlow then layers two things onto it
 * through the repository's invalidateFlow: a filter driven by ids that onDelete emits, and
 * chat-like events. The combined flow runs on Dispatchers.Default.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.filter

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.PublishChatData
import com.valrinor.hsdesigncore.bean.PublishChatListBean
import com.valrinor.hsdesigncore.manager.injectChatLikeEvents
import com.talvario.android.common.value
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn

class PublishChatFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Int, PublishChatData>
) {


    private val pagingDataRepository = PagingDataRepository(workScope, pagingSourceFactory)

    /**
     * Has no replay or buffer, so an id emitted while nothing collects this flow is not delivered
     * to a later collector.
     */
    private val deleteEvent = MutableSharedFlow<String>()

    constructor(
        workScope: CoroutineScope,
        cacheKey: String?,
        requestFactory: (Int) -> BaseTalvarioRequest
    ) :
            this(workScope, {
                DesignFlowPagingSource(cacheKey, requestFactory)
            })


    fun onDelete(id: String) {
        // Launched in workScope because emit is a suspend call.
        workScope.launch {
            deleteEvent.emit(id)
        }
    }

    fun getPagingFlow(config: PagingConfig): Flow<PagingData<PublishChatData>> {
        val pagingDataFlow = pagingDataRepository.getPagingFlow(config)
        return pagingDataFlow.inject(
            workScope,
            pagingDataRepository.invalidateFlow,
            deleteEvent
        ) { pagingData, ids ->
            pagingData.filter {
                // Keeps an item only when its bizId is not among the ids handed over by inject, so
                // ids passed to onDelete must be bizIds.
                return@filter !ids.contains(it.bizId)
            }
        }.injectChatLikeEvents(
            workScope,
            pagingDataRepository.invalidateFlow
        ).flowOn(Dispatchers.Default)
    }

    class DesignFlowPagingSource(
        override val cacheKey: String?,
        private val requestFactory: (Int) -> BaseTalvarioRequest
    ) : PagingSource<Int, PublishChatData>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PublishChatData> {
            return try {
                // A null key on initial load means page 1, and because getRefreshKey returns null
                // every refresh also restarts here.
                val page = params.key ?: 1
                val request = requestFactory(page)
                // The blocking syncStart call is made on the IO dispatcher.
                val baseResultBean = withContext(Dispatchers.IO) {
                    val hsMonitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // Reports 1 on API success and 0 on failure, plus the first x-eagleeye-id
                    // header value, or an empty string when that header is missing or has no
                    // values.
                    hsMonitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                            if (it.size > 0) it[0] else ""
                        } ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )

                    // The thrown exception is caught below and turned into LoadResult.Error.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), PublishChatListBean::class.java)
                }
                val paging = baseResultBean.paging
                val items = baseResultBean.items
                var nextKey: Int? = null
                when {
                    // Page 1 always sets nextKey to 2, even when hasMore is false or the list is
                    // empty, so a second page is always requested.
                    page == 1 -> {
                        // 第一页
                        nextKey = 2
                    }
                    // For example, page 3 with hasMore and 20 items gives nextKey 4; no items or
                    // no hasMore leaves it null, which stops appending.
                    paging?.isHasMore.value() -> {
                        if (!items.isNullOrEmpty()) {
                            nextKey = page + 1
                        }
                    }
                    else -> {
                    }
                }
                // prevKey is always null, so paging only moves forward, and null items become an
                // empty page.
                LoadResult.Page(
                    items ?: emptyList(),
                    prevKey = null,
                    nextKey = nextKey
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(e)
            }

        }

        override fun getRefreshKey(state: PagingState<Int, PublishChatData>): Int? {
            return null
        }

    }
}
