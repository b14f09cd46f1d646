/*
 * Loads a user list page by page through the Paging library: each page index is turned into a
 * request, the request is sent, and the response is converted to a UserListBean whose users become
 * the page. The PagingDataRepository builds a new UserListPagingSource each time it needs one.
 * Every source writes the reported total into the shared totalSize flow, which callers read
 * through getListTotalSize.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.valrinor.hsprofile.injectRelationshipEvents
import com.valrinor.hsprofile.model.UserItemBean
import com.valrinor.hsprofile.model.UserListBean
import com.talvario.android.common.value
import com.talvario.android.network.sendRaw
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.android.paging.PagingDataRepository
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.interf.IMtopResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn

/**
 * 用户列表分页数据仓库
 */
class UserListPagingDataRepository(
    private val workScope: CoroutineScope,
    private val cacheKey: String?,
    private val requestBuilder: (Int) -> BaseTalvarioRequest,
    private val responseConvertToUserListBean: (IMtopResponse) -> UserListBean = { response->
        JSON.parseObject(response.data.toString(), UserListBean::class.java)
    },
) {
    /**
     * 用户列表总数，每次分页获取后更新
     */
    private val totalSize = MutableStateFlow(0)


    // Each source built here gets the same totalSize flow, so the count keeps updating across
    // invalidations.
    private val pagingDataRepository =
        PagingDataRepository<UserItemBean>(workScope, pagingSourceFactory = {
            UserListPagingSource(cacheKey, totalSize, requestBuilder, responseConvertToUserListBean)
        })

    // The repository's invalidate flow is passed along with the paging flow, and the combined flow
    // runs on the default dispatcher.
    fun getPagingFlow(pagingConfig: PagingConfig): Flow<PagingData<UserItemBean>> =
        pagingDataRepository.getPagingFlow(pagingConfig).injectRelationshipEvents(
            workScope,
            pagingDataRepository.invalidateFlow
        ).flowOn(Dispatchers.Default)

    /**
     * 用于列表获取用户数量
     */
    fun getListTotalSize(): StateFlow<Int> = totalSize.asStateFlow()

    class UserListPagingSource(
        cacheKey: String?,
        private val totalSizeFlow: MutableStateFlow<Int>,
        private val requestFactory: (Int) -> BaseTalvarioRequest,
        private val responseConverter: (IMtopResponse) -> UserListBean,
    ) : PagingSource<Int, UserItemBean>(),
        IMediatorCacheProvider<Int> by HSMediatorCacheProvider(cacheKey) {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserItemBean> {
            return try {
                // Pages are 1-based, and a null key means the first load.
                val pageIndex = params.key ?: 1
                // The request is built, sent and parsed on the IO dispatcher.
                val response = withContext(Dispatchers.IO) {
                    val request = requestFactory(pageIndex)
                    responseConverter(sendRaw(request))
                }
                val paging = response.paging
                val list = response.users
                // For example, page 3 with more pages gives key 4, while a null key stops further
                // appends.
                val nextPageNumber = if (paging?.isHasMore.value()) {
                    pageIndex + 1
                } else {
                    null
                }
                // The total is emitted only when paging info is present, so otherwise the last
                // count is kept.
                paging?.apply {
                    totalSizeFlow.emit(total)
                }
                // prevKey is always null, so the list only grows forward, and a missing user list
                // gives an empty page.
                LoadResult.Page(list ?: emptyList(), prevKey = null, nextKey = nextPageNumber)
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, UserItemBean>): Int? {
            // A null refresh key makes a refresh start again from page 1.
            return null
        }
    }
}
