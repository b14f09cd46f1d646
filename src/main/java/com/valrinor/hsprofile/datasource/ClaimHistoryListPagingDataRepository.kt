/*
 * Turns a paged claim-history request into a Paging 3 flow of ClaimHistoryBean items.
 * PagingDataRepository calls the factory lambda to create a ClaimHistoryListPagingSource when one
 * is needed, and every source gets the same totalSize state flow. Each load builds the request for
 * a page number and sends it on the IO dispatcher. It then converts the raw response, by default
 * by parsing its data as JSON into ClaimHistoryListBean, and returns the items with a next key
 * while the server reports more pages.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.valrinor.hsprofile.model.ClaimHistoryBean
import com.valrinor.hsprofile.model.ClaimHistoryListBean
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
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ClaimHistoryListPagingDataRepository(
    private val workScope: CoroutineScope,
    private val cacheKey: String?,
    private val requestFactory: (Int) -> BaseTalvarioRequest,
    private val responseConverter: (IMtopResponse) -> ClaimHistoryListBean = {
        JSON.parseObject(
            it.data.toString(),
            ClaimHistoryListBean::class.java
        )
    },
) {
    // Holds the total count from the latest response that carried paging info; it starts at 0
    // until a page loads.
    private val totalSize = MutableStateFlow<Int>(0)

    private val pagingDataRepository = PagingDataRepository(
        workScope,
        {
            ClaimHistoryListPagingSource(cacheKey, totalSize, requestFactory, responseConverter)
        })

    fun getPagingFlow(pagingConfig: PagingConfig): Flow<PagingData<ClaimHistoryBean>> =
        pagingDataRepository.getPagingFlow(pagingConfig).flowOn(Dispatchers.Default)

    class ClaimHistoryListPagingSource(
        cacheKey: String?,
        private val totalSizeFlow: MutableStateFlow<Int>,
        private val requestFactory: (Int) -> BaseTalvarioRequest,
        private val responseConverter: (IMtopResponse) -> ClaimHistoryListBean
    ) : PagingSource<Int, ClaimHistoryBean>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        // Returning null makes every refresh restart from page 1 rather than near the current
        // scroll position.
        override fun getRefreshKey(state: PagingState<Int, ClaimHistoryBean>): Int? = null

        override suspend fun load(params: PagingSource.LoadParams<Int>): LoadResult<Int, ClaimHistoryBean> {
            try {
                // The first load has no key, so pages are 1-based: 1, then 2, 3 and so on.
                val pageIndex = params.key ?: 1
                val responseBean = withContext(Dispatchers.IO) {
                    responseConverter(requestFactory.invoke(pageIndex).sendRaw())
                }
                // When the response has no paging block, the total update below is skipped.
                val paging = responseBean.paging
                // Next page key, or null once the server reports no more pages
                val nextPagingParams =
                    if (value(paging?.isHasMore)) pageIndex.plus(1) else null
                paging?.let { totalSizeFlow.emit(it.total) }

                // A null previous key means the list only grows forward, and null data becomes an
                // empty page. For example, page 3 with more pages left returns key 4.
                return LoadResult.Page(responseBean.data ?: emptyList(), null, nextPagingParams)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any exception thrown while sending or converting becomes a LoadResult.Error, so
                // Paging reports a load error rather than the exception escaping.
                return LoadResult.Error(ex)
            }
        }
    }
}
