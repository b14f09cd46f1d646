/*
 * Serves design lists as a paged flow built from numbered remote requests. The factory goes to
 * PagingDataRepository, which yields the page flow and an invalidateFlow. getPagingFlow then
 * applies relationship changes from the profile API and like events to each page.
 * DesignFlowPagingSource turns a page number into a request, runs it on IO, records the outcome
 * with HSMonitor and parses a DesignListBean.
 */
package com.valrinor.hsdesigncore.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.valrinor.hsdesigncore.manager.injectLikeEvents
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.talvario.android.common.ApiCenter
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class DesignFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Int, DesignBean>
) {

    /**
     * The lambda builds a fresh DesignFlowPagingSource on each call, since a PagingSource serves
     * one generation; all share cacheKey and requestFactory.
     */
    constructor(workScope: CoroutineScope, cacheKey: String?, requestFactory: (Int) -> BaseTalvarioRequest) : this(
        workScope,
        { DesignFlowPagingSource(cacheKey, requestFactory) })

    /**
     * Shared by getPagingFlow and invalidate, so invalidation reaches the same repository whose
     * invalidateFlow is passed to both overlays.
     */
    private val pagingDataRepository = PagingDataRepository(workScope, pagingSourceFactory)


    /**
     * Follow state is applied before like events, and flowOn runs this upstream work on
     * Dispatchers.Default. The first relationship entry matching the author id wins; designs with
     * no author or no match pass through unchanged.
     */
    fun getPagingFlow(config: PagingConfig): Flow<PagingData<DesignBean>> =
        pagingDataRepository.getPagingFlow(config)
            .inject(
                workScope,
                pagingDataRepository.invalidateFlow,
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).relationshipChangeEvent()
                    .map { it.relationshipModel }
            ) { pagingData, relationshipMap ->
                // Keep each author's follow state in sync with relationship changes
                pagingData.map { designBean ->
                    relationshipMap.firstOrNull { it.userId == designBean.author?.id }
                        ?.let { designBean.copy(author = designBean.author?.copy(isFollowing = it.isFollowed)) }
                        ?: designBean
                }
            }
            .injectLikeEvents(workScope, pagingDataRepository.invalidateFlow)
            .flowOn(Dispatchers.Default)

    fun invalidate() = pagingDataRepository.invalidate()

    class DesignFlowPagingSource(
        override val cacheKey: String?,
        private val requestFactory: (Int) -> BaseTalvarioRequest
    ) : PagingSource<Int, DesignBean>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        // A null refresh key makes every refresh load with a null key, which load maps to page 1.
        override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
            val pageNum = params.key ?: 1
            return try {
                val request = requestFactory.invoke(pageNum)
                val data = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val response = TalvarioMtopStation.syncStart(request)
                    val mtopResponseWrapper = MtopResponseWrapper(response)
                    // First value of the trace header, or null when it is absent or empty; commit
                    // then gets an empty string.
                    val traceId =
                        mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.isNotEmpty() }
                            ?.get(0)
                    monitor.commit(
                        if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        null
                    )
                    // Thrown after the monitor commit, so failures are recorded too before
                    // reaching the catch below.
                    if (!mtopResponseWrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            mtopResponseWrapper.mtopResponse,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.response
                        )
                    }
                    JSON.parseObject(
                        mtopResponseWrapper.data.toString(),
                        DesignListBean::class.java
                    )
                }
                // prevKey is always null, so pages load only forward; null designs become an empty
                // page.
                LoadResult.Page(
                    data = data.designs ?: emptyList(),
                    prevKey = null,
                    nextKey = (pageNum + 1).takeIf {
                        // Page 3 with hasMore true and ten designs gives nextKey 4; empty designs
                        // or hasMore false gives null, ending appends.
                        data.paging?.isHasMore.value() && !data.designs.isNullOrEmpty()
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors from the request, the remote check or parsing become an error result
                // instead of propagating.
                LoadResult.Error(e)
            }
        }
    }
}
