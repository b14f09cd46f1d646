/*
 * Loads a member list page by page for Android Paging. Each page index is turned into a request by
 * the caller's builder, sent on the IO dispatcher and converted into a MgmUserListBean, whose
 * items and has-more flag form one page. The repository gives PagingDataRepository a factory, so
 * every paging source it creates shares the same cacheKey, converters and page-size flow. The
 * paging flow is passed through mgmInjectRelationshipEvents with the repository's invalidateFlow
 * and moved onto the Default dispatcher.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.valrinor.hsprofile.mgmInjectRelationshipEvents
import com.valrinor.hsprofile.model.MgmUserItemBean
import com.valrinor.hsprofile.model.MgmUserListBean
import com.talvario.android.common.value
import com.talvario.android.network.sendRaw
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.android.paging.PagingDataRepository
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.interf.IMtopResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class MgmUserListPagingDataRepository(
    private val workScope: CoroutineScope,
    private val cacheKey: String?,
    private val requestBuilder: (pageIndex: Int) -> BaseTalvarioRequest,
    private val responseConverter: (response: IMtopResponse) -> MgmUserListBean = { response ->
        JSON.parseObject(response.data.toString(), MgmUserListBean::class.java)
    }
) {

    // Holds -1 until a first page has loaded. After that it is the first page's item count, or 0
    // when that page came back empty or without data.
    private val mutableOnePageSize = MutableStateFlow(-1)
    val onePageSize: StateFlow<Int>
        get() = mutableOnePageSize.asStateFlow()


    // The lambda runs once for each paging source the repository creates, so every source writes
    // into the same page-size flow.
    private val pagingDataRepository = PagingDataRepository(workScope) {
        MgmUserListPagingSource(cacheKey, mutableOnePageSize, requestBuilder, responseConverter)
    }

    fun getPagingFlow(pagingConfig: PagingConfig): Flow<PagingData<MgmUserItemBean>> {
        return pagingDataRepository.getPagingFlow(pagingConfig)
            .mgmInjectRelationshipEvents(workScope, pagingDataRepository.invalidateFlow)
            .flowOn(Dispatchers.Default)
    }

    class MgmUserListPagingSource(
        override val cacheKey: String?,
        private val onePageSizeFlow: MutableStateFlow<Int>,
        private val requestFactory: (pageIndex: Int) -> BaseTalvarioRequest,
        private val responseConverter: (response: IMtopResponse) -> MgmUserListBean
    ) : PagingSource<Int, MgmUserItemBean>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MgmUserItemBean> {
            return try {
                // A null key means an initial load or a refresh, so loading starts at page 1.
                val pageIndex = params.key ?: 1
                val pagingResponse = withContext(Dispatchers.IO) {
                    responseConverter(requestFactory(pageIndex).sendRaw())
                }
                val pagingBean = pagingResponse.paging
                val data = pagingResponse.data
                // Pages only go forward. prevKey is always null, and nextKey is pageIndex + 1
                // while value(isHasMore) is true, so page 1 with more data gives key 2; otherwise
                // loading stops.
                LoadResult.Page(
                    data = data ?: emptyList(),
                    prevKey = null,
                    nextKey = if (value(pagingBean?.isHasMore)) pageIndex + 1 else null
                ).also {
                    // The first page reports how many items a page holds
                    if (pagingBean != null && pageIndex == 1) {
                        // This runs only for page 1 when paging info is present. A first page with
                        // 10 items emits 10, and a null or empty list emits 0.
                        if (data != null && data.isNotEmpty()) {
                            onePageSizeFlow.emit(data.size)
                        } else {
                            onePageSizeFlow.emit(0)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from building, sending or converting the request becomes a load
                // error instead of escaping load.
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }

        /**
         * Returning null makes every refresh restart from page 1 through the null-key default in
         * load.
         */
        override fun getRefreshKey(state: PagingState<Int, MgmUserItemBean>): Int? {
            return null
        }
    }
}
