/*
 * Adapts page-numbered network requests to Jetpack Paging: load turns a page number into a request
 * with buildRequest, fetches it with requestFromNet, and wraps the response list as a page. The
 * page's next key is the following page number while the response reports more. Paging only moves
 * forward, because prevKey is always null.
 */
package com.valrinor.hsmodel.viewmodel.repo

import androidx.paging.PagingState
import com.valrinor.hsmodel.api.PagingResponse
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.BaseTalvarioRequest

class PagingSource<T : Any>(
    private val buildRequest: (currPage: Int) -> BaseTalvarioRequest?,
    private val buildCacheKey: () -> String?,
    private val requestFromNet: suspend (BaseTalvarioRequest) -> PagingResponse<T>?,
) : androidx.paging.PagingSource<Int, T>(), IMediatorCacheProvider<Int> {
    override val cacheKey: String?
        get() = buildCacheKey.invoke()
    override val invalidKey: Int
        get() = Int.MAX_VALUE

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val page = params.key ?: 1
            // A null request ends paging at once, with an empty page and no next key.
            val request = buildRequest.invoke(page) ?: return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
            // A null response throws here and is returned as LoadResult.Error by the catch below.
            val response = requestFromNet.invoke(request)!!
            LoadResult.Page(
                data = response.getList() ?: emptyList(),
                prevKey = null,
                nextKey = if (response.hasNext()) page + 1 else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
