/*
 * Builds a paged flow of DesignBean items from remote requests keyed by page number. The secondary
 * constructor wraps a page request factory in DesignFlowPagingSource. getPagingFlow takes the flow
 * from PagingDataRepository, applies injectLikeEvents with that repository's invalidateFlow, and
 * runs upstream work on Dispatchers.Default. Each load sends one page request on the IO
 * dispatcher, records a monitor entry, and parses the reply. It then unwraps each entry into a
 * post or a design, posts a total count on HSBus, and returns a page that only links forward.
 */
package com.valrinor.hsdesigncore.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.TagDetailCountEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.Author
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignAndTopicListBean
import com.valrinor.hsdesigncore.manager.injectLikeEvents
import com.talvario.android.common.value
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.android.paging.PagingDataRepository
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class DesignAndTopicFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Int, DesignBean>
) {

    private val pagingDataRepository = PagingDataRepository(workScope, pagingSourceFactory)

    constructor(
        workScope: CoroutineScope,
        cacheKey: String?,
        requestFactory: (page: Int) -> BaseTalvarioRequest
    ) : this(workScope, {
        // Each factory call makes a new source, because the paging library needs a fresh
        // PagingSource after every invalidation.
        DesignFlowPagingSource(
            cacheKey,
            requestFactory
        )
    })

    fun getPagingFlow(config: PagingConfig): Flow<PagingData<DesignBean>> {
        val flow = pagingDataRepository.getPagingFlow(config)
        return flow.injectLikeEvents(workScope, pagingDataRepository.invalidateFlow)
            .flowOn(Dispatchers.Default)
    }


    class DesignFlowPagingSource(
        override val cacheKey: String?,
        private val requestFactory: (page: Int) -> BaseTalvarioRequest,
    ) : PagingSource<Int, DesignBean>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {
        /**
         * Keeps the total from the last page that had items; a page with no items leaves it
         * unchanged, so the earlier value is posted again.
         */
        private var total = 0
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
            // The first load has no key, so page numbering starts at 1.
            val page = params.key ?: 1
            try {
                val request = requestFactory(page)
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val result = TalvarioMtopStation.syncStart(request)
                    val mtopResponseWrapper = MtopResponseWrapper(result)
                    // Records 1 or 0 for API success, and the first value of the trace header or
                    // an empty string when that header is absent.
                    monitor.commit(
                        if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                        mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                            ?.takeIf { it.size > 0 }?.get(0)
                            ?: "",
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        null
                    )
                    // Throwing here sends control to the catch below, which turns the failure into
                    // LoadResult.Error.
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
                        DesignAndTopicListBean::class.java
                    )
                }


                val pagingData = response.pagingData
                val designBeanList = response.data?.map {
                    // Entries with bizType 8 carry their item in mediaText, and all others carry
                    // it in design. A missing item throws, which turns the whole page into an
                    // Error.
                    if (it.bizType == 8) {
                        // The post's author is rebuilt from the wrapper's author, so an absent
                        // wrapper author gives an Author whose fields are all null.
                        it.mediaText!!.also { post ->
                            post.author = it.author?.id.let { id ->
                                Author(
                                    id,
                                    it.author?.nickName,
                                    valrinorId = it.author?.valrinorId,
                                    avatar = it.author?.avatar
                                )
                            }
                            post.bizType = it.bizType
                            total =
                                pagingData?.total ?: 0
                        }

                    } else {
                        it.design!!.also { designBean ->
                            designBean.bizType = it.bizType
                            // When the item is not yet flagged as a video, the first media entry
                            // decides: type 2 sets isVideo true, and any other type sets it false.
                            if (!designBean.isVideo && !designBean.imgVideoList.isNullOrEmpty()) {
                                designBean.isVideo = designBean.imgVideoList?.get(0)?.type == 2
                            }
                            total =
                                pagingData?.total ?: 0
                        }
                    }
                }
                HSBus.post(TagDetailCountEvent(total))

                // For example, page 3 with has-more set and ten items gives key 4. An empty or
                // null list ends paging even when has-more is set.
                val nextKey =
                    if (pagingData?.isHasMore.value() && !designBeanList.isNullOrEmpty()) page + 1 else null
                // The previous key is null, so pages are only appended after the first one.
                return LoadResult.Page(
                    designBeanList ?: emptyList(),
                    null,
                    nextKey
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return LoadResult.Error(e)
            }
        }

        /**
         * A null refresh key makes every refresh restart from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? = null
    }
}
