/*
 * Loads search content one page at a time for Android Paging, keyed by page number. The injected
 * buildRequest turns a page number into a network request, and a null request gives an empty last
 * page. Each request runs synchronously on the IO dispatcher and is reported to HSMonitor. On
 * success its data is parsed as SearchMainResponse. Paging only moves forward: the previous key is
 * always null.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.search.model.ContentModel
import com.valrinor.search.model.SearchMainResponse
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentPagingSource(private val buildRequest: (Int) -> BaseTalvarioRequest?) :
    PagingSource<Int, ContentModel>(), IMediatorCacheProvider<Int> {

    override val cacheKey: String? = null

    /**
     * Ignores the paging state and returns refreshKey as it stands; if that is null, load starts
     * again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ContentModel>): Int? {
        return refreshKey
    }

    override val invalidKey: Int = Int.MAX_VALUE

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentModel> {
        try {
            // A null key means the first load, which starts at page 1.
            val currentIndex: Int = params.key ?: 1
            return buildRequest.invoke(currentIndex)?.let {
                withContext(Dispatchers.IO) {
                    val hsMonitor = HSMonitor("network", it.apiName)
                    val mtopRsp = MtopResponseWrapper(TalvarioMtopStation.syncStart(it))
                    // Records 1 or 0 for success, the return code and message, and the first
                    // x-eagleeye-id header value, or an empty string when that header is missing
                    // or empty.
                    hsMonitor.commit(
                        if (mtopRsp.isApiSuccess) 1 else 0,
                        mtopRsp.mtopResponse.headerFields?.get("x-eagleeye-id")
                            ?.takeIf { eagle -> eagle.size > 0 }
                            ?.get(0)
                            ?: "",
                        mtopRsp.retCode,
                        mtopRsp.mtopResponse.retMsg, null
                    )
                    if (mtopRsp.isApiSuccess) {
                        JSON.parseObject(
                            mtopRsp.data.toString(),
                            SearchMainResponse::class.java
                        )
                    } else {
                        // Caught below, so a failed API call becomes an error result.
                        throw TalvarioRemoteException(
                            mtopRsp.mtopResponse,
                            mtopRsp.mtopResponse.retMsg,
                            mtopRsp.retCode,
                            mtopRsp.response
                        )
                    }
                }!!
            }?.let {
                // For example, page 3 with isHasMore true gives next key 4, while a missing paging
                // block or false ends the list.
                val hasNextPage: Int? = if (it.paging?.isHasMore == true) {
                    currentIndex + 1
                } else {
                    null
                }
                LoadResult.Page(it.data ?: emptyList(), null, hasNextPage)
            } ?: LoadResult.Page(listOf(), null, null)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an error result.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other exception is reported as an error result, so the load can be retried.
            return LoadResult.Error(e)
        }
    }


}
