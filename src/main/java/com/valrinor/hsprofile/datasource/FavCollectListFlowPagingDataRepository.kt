/*
 * Loads favorited designs page by page and keeps the paged list in step with later deletions and
 * like changes. DesignFlowPagingSource fetches each page on the IO dispatcher, records a monitor
 * entry, parses the body into FavCollectItemListBean and turns it into a Paging page. The
 * repository wraps that source in PagingDataRepository and adds two inject steps to its flow: one
 * drops items whose ids arrive through deleteEvent, the other overwrites like count and liked
 * state from HSLikeManager.likeEvent. Both steps also take the repository's invalidateFlow, and
 * the whole chain runs on the Default dispatcher.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.filter
import androidx.paging.map

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.FavCollectItemListBean
import com.valrinor.hsdesigncore.manager.HSLikeManager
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

class FavCollectListFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Int, DesignBean>
) {

    /**
     * Builds a new DesignFlowPagingSource each time the factory is called, with requestFactory
     * turning a page number into a request.
     */
    constructor(
            workScope: CoroutineScope,
            cacheKey: String?,
            requestFactory: (Int) -> BaseTalvarioRequest
    ) : this(workScope, {
        DesignFlowPagingSource(
                cacheKey,
                requestFactory
        )
    })

    val pagingDataRepository = PagingDataRepository(workScope, pagingSourceFactory)
    /**
     * Created with no replay, so an id emitted while nothing is collecting is not delivered to
     * later collectors.
     */
    val deleteEvent = MutableSharedFlow<String>()

    /**
     * emit is a suspend call, so it is launched in workScope and this method returns at once.
     */
    fun onDelete(id: String) {
        workScope.launch {
            deleteEvent.emit(id)
        }
    }

    fun getPagingFlow(config: PagingConfig): Flow<PagingData<DesignBean>> {
        return pagingDataRepository.getPagingFlow(config)
                .inject(workScope, pagingDataRepository.invalidateFlow, deleteEvent) { pagingData, idList ->
                    pagingData.filter {
                        // Items are kept only if their id is not in the list this step receives.
                        !idList.contains(it.id)
                    }
                }
                .inject(
                        workScope,
                        pagingDataRepository.invalidateFlow,
                        HSLikeManager.likeEvent
                ) { pagingData, likeHistory ->
                    pagingData.map {
                        // The first like entry with a matching id wins, and items with no entry
                        // pass through unchanged.
                        likeHistory.firstOrNull { m -> m.id == it.id }?.run {
                            it.copy(likeCount = likeCount, liked = isLiked)

                        } ?: it
                    }

                }.flowOn(Dispatchers.Default)
    }


    /**
     * 查询收藏的设计和方案
     */
    class DesignFlowPagingSource(
            override val cacheKey: String?,
            private val requestFactory: (Int) -> BaseTalvarioRequest,
    ) : PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {
        /**
         * Returning null makes a refresh start again at page 1, because load maps a null key to 1.
         */
        override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
            return try {
                val pageNum = params.key ?: 1
                val request = requestFactory(pageNum)
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapperResponse = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val headerFields = wrapperResponse.mtopResponse.headerFields
                    // Defaults to an empty string when the header map or the x-eagleeye-id list is
                    // missing or empty.
                    var eagleeyeId = ""
                    if (headerFields != null) {
                        val headerList = headerFields["x-eagleeye-id"]
                        if (headerList != null && headerList.size > 0) {
                            eagleeyeId = headerList[0] ?: ""
                        }
                    }
                    // The monitor entry is committed before the success check, so failed calls are
                    // recorded too, with 1 for success and 0 otherwise.
                    monitor.commit(
                        if (wrapperResponse.isApiSuccess){1}else{0},
                        eagleeyeId,
                        wrapperResponse.retCode,
                        wrapperResponse.mtopResponse.retMsg,
                        null
                    )
                    // The thrown exception is caught below and returned as LoadResult.Error.
                    if (!wrapperResponse.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapperResponse.mtopResponse,
                            wrapperResponse.mtopResponse.retMsg,
                            wrapperResponse.retCode,
                            wrapperResponse.response
                        )
                    }
                    JSON.parseObject(wrapperResponse.data.toString(), FavCollectItemListBean::class.java)
                }

                LoadResult.Page(
                    data = response.data?.map {
                        // Copies bizType and author from the wrapper onto the inner bean. A null
                        // entry becomes an empty DesignBean, so the page has one item per entry.
                        val data = it.data
                        if (data != null) {
                            data.bizType = it.bizType
                            data.author = it.author
                            data
                        } else {
                            DesignBean()
                        }
                    }!!,
                    prevKey = null,
                    nextKey = when {
                        // Page 1 always asks for page 2. Page 3 with hasMore true and non-empty
                        // data gives 4. Any other case gives null, which ends paging. pagingData
                        // is read first, with paging as the fallback.
                        pageNum == 1 -> {
                            2
                        }
                        (response.pagingData ?: response.paging)?.isHasMore.value() && !response.data.isNullOrEmpty() -> {
                            pageNum + 1
                        }
                        else -> {
                            null
                        }
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }

    }


}
