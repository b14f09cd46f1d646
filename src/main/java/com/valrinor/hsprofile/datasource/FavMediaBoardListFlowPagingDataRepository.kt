/*
 * Loads a user's collection catalogue list page by page for Android Paging. The outer repository
 * hands a paging source factory to PagingDataRepository and exposes its flow, which runs upstream
 * on the Default dispatcher. The secondary constructor builds a FavMediaBoardFlowPagingSource from
 * a cache key, a uid and a factory that turns a page number into a request. Each load builds the
 * request for its page, runs it on the IO dispatcher, parses the result and returns a forward-only
 * page. Cache handling is delegated to HSMediatorCacheProvider with the same cache key.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListResponse
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FavMediaBoardListFlowPagingDataRepository(
    private val workScope: CoroutineScope,
    private val uid: String,
    pagingSourceFactory: () -> PagingSource<Int, CollectCatalogueMixListData>
) {
    /**
     * The lambda builds a new source on every call, because Paging needs a fresh PagingSource
     * after each invalidation.
     */
    constructor(
        workScope: CoroutineScope,
        cacheKey: String?,
        uid: String,
        requestFactory: (Int) -> BaseTalvarioRequest,
    ) : this(workScope, uid, { FavMediaBoardFlowPagingSource(cacheKey, requestFactory, uid) })


    private val pagingDataRepository =
        PagingDataRepository(workScope, pagingSourceFactory)

    /**
     * Network calls still switch to IO inside execute, whatever dispatcher the flow runs on.
     */
    fun getPagingFlow(config: PagingConfig): Flow<PagingData<CollectCatalogueMixListData>> {
        return pagingDataRepository.getPagingFlow(config).flowOn(Dispatchers.Default)
    }


    class FavMediaBoardFlowPagingSource(
        override val cacheKey: String?,
        private val requestFactory: (Int) -> BaseTalvarioRequest,
        val uid: String,
    ) : PagingSource<Int, CollectCatalogueMixListData>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        /**
         * Runs the request on the IO dispatcher and reports success, trace id and return code to
         * HSMonitor. On success the data is parsed into cls; otherwise it throws
         * TalvarioRemoteException.
         */
        private suspend fun <T> BaseTalvarioRequest.execute(cls: Class<T>): T {
            // Inside the withContext block, this is the CoroutineScope receiver, so the request is
            // captured here first.
            val currentRequest = this

            val apiName = this.apiName

            return withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(currentRequest))
                // The commit happens before the success check, so failed calls are reported too.
                // The trace id is the first x-eagleeye-id header value, or an empty string when
                // that header is absent or empty.
                hsMonitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: "",
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg,
                    null
                )
                if (wrapper.isApiSuccess) {
                    JSON.parseObject(wrapper.data.toString(), cls)
                } else {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse,
                        wrapper.mtopResponse.retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
            }

        }


        /**
         * Returning null makes a refresh start again with a null key, which load turns into page
         * 1.
         */
        override fun getRefreshKey(state: PagingState<Int, CollectCatalogueMixListData>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectCatalogueMixListData> {
            return try {
                // Page numbers start at 1, and the initial load passes a null key.
                val pageIndex = params.key ?: 1
                val request = requestFactory(pageIndex)
                val response = request.execute(CollectCatalogueMixListResponse::class.java)
                val pageBean = response.pagingData
                val contacts: MutableList<CollectCatalogueMixListData> =
                    ArrayList()

                //第一页添加常用列表 展示我的收藏
                if (pageIndex == 1 && ApiCenter.get(IHSProfileApi::class.java).isMyself(uid)) {

                    // This entry appears only on page 1 and only for the viewer's own profile, so
                    // that page holds one more item than the server returned.
                    contacts.add(
                        CollectCatalogueMixListData(
                            "985", //定制一个特殊的id
                            "",
                            0,
                            "",
                            0L,
                            0L,
                            null
                        )
                    )
                }


                response.data?.let {
                    contacts.addAll(it)
                }

                // The page 1 test of more than one item discounts the pinned entry. For example,
                // if the server returns nothing on your own page 1, the size is 1 and hasNext is
                // false. For another user, page 1 needs at least two server items to pass this
                // test.
                val hasNext =
                    if (pageIndex == 1) contacts.size > 1 else contacts.isNotEmpty()
                // Both the server's has-more flag and hasNext must hold. For example, page 2 with
                // items and has-more set gives nextKey 3.
                val nextKey =
                    if (pageBean?.isHasMore.value && hasNext) pageIndex + 1 else null
                // prevKey is always null, so the list only pages forward.
                LoadResult.Page(
                    data = contacts,
                    prevKey = null,
                    nextKey = nextKey
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including a TalvarioRemoteException from execute, becomes an
                // error result for Paging rather than propagating to the collector.
                LoadResult.Error(e)
            }
        }
    }
}
