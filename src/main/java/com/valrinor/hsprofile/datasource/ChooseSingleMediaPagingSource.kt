/*
 * Loads pages of selectable design images for one designId and type from a remote list request,
 * and converts each item with toSelectUiState. Each load runs the request synchronously on the IO
 * dispatcher, reports the outcome to HSMonitor, and then parses the JSON payload or throws. Any
 * exception becomes LoadResult.Error. Paging only moves forward: prevKey is always null and
 * getRefreshKey returns null, so a refresh starts again at page 1.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.MyHomeDesignListImgData
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.valrinor.hsprofile.model.toSelectUiState
import com.valrinor.hsprofile.request.DesignImgListRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseSingleMediaPagingSource(
    val designId: String?,
    private val type: Int,
) : PagingSource<Int, MyHomeDesignSelectUiState>() {

    override fun getRefreshKey(state: PagingState<Int, MyHomeDesignSelectUiState>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyHomeDesignSelectUiState> {
        return try {
            // A null key means the first load or a refresh, which maps to page 1; pages are
            // 1-based.
            val currentPage = params.key ?: 1
            val request =
                DesignImgListRequest(currentPage, PAGE_SIZE, designId.orEmpty(), type)
            val response = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val wrapperResponse = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Commits 1 or 0 for success, the first x-eagleeye-id header value or an empty
                // string when it is absent, then the return code and message.
                monitor.commit(
                    if (wrapperResponse.isApiSuccess) 1 else 0,
                    wrapperResponse.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.takeIf { it.size > 0 }?.get(0)
                        .orEmpty(),
                    wrapperResponse.retCode,
                    wrapperResponse.mtopResponse.retMsg,
                    null
                )
                if (wrapperResponse.isApiSuccess) {
                    JSON.parseObject(
                        wrapperResponse.data.toString(),
                        MyHomeDesignListImgData::class.java
                    )
                } else {
                    // Thrown inside withContext and caught below, so a failed call ends as
                    // LoadResult.Error instead of propagating.
                    throw TalvarioRemoteException(
                        wrapperResponse.mtopResponse,
                        wrapperResponse.mtopResponse.retMsg,
                        wrapperResponse.retCode,
                        wrapperResponse.response
                    )
                }
            }
            // The next key comes from the server's pageNo, not from currentPage; a missing
            // pagingData or isHasMore false ends paging.
            val nextKey = response.pagingData?.let {
                if (it.isHasMore) {
                    it.pageNo + 1
                } else {
                    null
                }
            }
            // On the first page the leading PRELOAD_COUNT items are skipped
            val designList =
                (if (currentPage == 1) {
                    // With 20 items on page 1, entries 6 to 19 remain, giving 14; with 6 or fewer
                    // the page is empty, though nextKey may still request page 2.
                    if (!response.data.isNullOrEmpty() && response.data!!.size > PRELOAD_COUNT) {
                        response.data?.subList(PRELOAD_COUNT, response.data!!.size)
                    } else {
                        null
                    }
                } else {
                    response.data
                }?.map {
                    it.toSelectUiState()
                } ?: emptyList())
            LoadResult.Page(designList, null, nextKey)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    companion object {
        /**
         * PAGE_SIZE is sent as the request's page size, and PRELOAD_COUNT items are dropped from
         * page 1 only.
         */
        private const val PAGE_SIZE = 20
        private const val PRELOAD_COUNT = 6
    }
}
