/*
 * Builds a paged flow of quest-center history entries by sending, for each page number, the
 * request the caller's factory builds and converting the response into a list bean. The outer
 * class wraps a PagingDataRepository whose factory creates ClaimHistoryListPagingSource instances,
 * all sharing the totalSize flow, which each successful load with paging info updates. Pages load
 * only forward, and a refresh restarts from page 1.
 */
package com.valrinor.hsdesign.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.valrinor.hsdesign.bean.QuestCenterHistoryBean
import com.valrinor.hsdesign.bean.QuestCenterHistoryListBean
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

/**
 * The default converter reads the response's "data" entry as a string and parses it as JSON into
 * QuestCenterHistoryListBean.
 */
class QuestCenterHistoryListPagingDataRepository(
    private val workScope: CoroutineScope,
    private val cacheKey: String?,
    private val requestFactory: (page: Int) -> BaseTalvarioRequest,
    private val responseConverter: (IMtopResponse) -> QuestCenterHistoryListBean = {
        JSON.parseObject(
            it.data["data"]?.toString(),
            QuestCenterHistoryListBean::class.java
        )
    }
) {
    // Holds the latest total reported by the server and stays 0 until a load returns paging info.
    val totalSize = MutableStateFlow(0)

    private val pagingDataRepository =
        PagingDataRepository(workScope) {
            ClaimHistoryListPagingSource(
                cacheKey,
                totalSize,
                requestFactory,
                responseConverter
            )
        }

    fun getPagingFlow(pagingConfig: PagingConfig): Flow<PagingData<QuestCenterHistoryBean>> {
        return pagingDataRepository
            .getPagingFlow(pagingConfig)
            .flowOn(Dispatchers.Default)
    }

    class ClaimHistoryListPagingSource(
        cacheKey: String?,
        private val totalSizeFlow: MutableStateFlow<Int>,
        private val requestFactory: (page: Int) -> BaseTalvarioRequest,
        private val responseConverter: (IMtopResponse) -> QuestCenterHistoryListBean
    ) : PagingSource<Int, QuestCenterHistoryBean>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QuestCenterHistoryBean> {
            return try {
                // A null key means the first load or a refresh, so numbering starts at page 1.
                val currentPage = params.key ?: 1
                // Building the request, sending it and converting the response all run on the IO
                // dispatcher.
                val responseBean = withContext(Dispatchers.IO) {
                    return@withContext responseConverter(
                        requestFactory(currentPage).sendRaw()
                    )
                }
                val paging = responseBean.paging
                // Next page only when the server reports more data
                val nextKey = if (paging?.isHasMore.value()) currentPage + 1 else null
                if (paging != null) {
                    totalSizeFlow.emit(paging.total)
                }
                // With prevKey null, pages are never loaded backward. A missing list gives an
                // empty page, and page 3 with isHasMore true gives nextKey 4.
                PagingSource.LoadResult.Page(
                    data = responseBean.data?.list ?: listOf(),
                    prevKey = null,
                    nextKey = nextKey
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception becomes an Error result, which the paging library reports as a
                // load failure.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, QuestCenterHistoryBean>): Int? {
            // Returning null makes each refresh start again from page 1.
            return null
        }
    }
}
