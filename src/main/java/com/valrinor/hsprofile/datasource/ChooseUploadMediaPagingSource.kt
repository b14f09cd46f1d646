/*
 * Loads design images page by page for a Paging 3 list. Each load turns the page number into a
 * request for 20 items, runs it synchronously on the IO dispatcher, reports the result to a
 * monitor and parses the body into a page. Keys are 1-based page numbers, the server's paging data
 * sets the next key, and there is never a previous key.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListImgData
import com.valrinor.hsprofile.model.ChooseUploadMediaListViewModel
import com.valrinor.hsprofile.request.DesignImgListRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseUploadMediaPagingSource(val designId: String?, val type: () -> Int) : PagingSource<Int, MyHomeDesignData>() {

    /**
     * Cleared on the first load that reaches this check while debug mode is on, so the status
     * override happens at most once for each source instance.
     */
    var DEBUG_INIT = true;

    override fun getRefreshKey(state: PagingState<Int, MyHomeDesignData>): Int? {
        // Returning null makes a refresh start again from page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyHomeDesignData> {
        // A null key means the initial load, which maps to page 1.
        val nextPageNum = params.key ?: 1
        try {
            // type is called on each load, so a changed value takes effect on the next page; a
            // null designId is sent as an empty string.
            val designImgListRequest = DesignImgListRequest(nextPageNum, 20, designId ?: "", type(), null, true, null)
            val response: MyHomeDesignListImgData = withContext(Dispatchers.IO) {
                val monitor = HSMonitor(
                    "network",
                    designImgListRequest.apiName
                )
                val result = MtopResponseWrapper(
                    TalvarioMtopStation.syncStart(
                        designImgListRequest)
                )
                // Commits 1 or 0 for success, with the first x-eagleeye-id header value if there
                // is one, else an empty string.
                monitor.commit(
                    if (result.isApiSuccess) 1 else 0,
                    if (result.mtopResponse.headerFields != null && result.mtopResponse.headerFields["x-eagleeye-id"] != null && result.mtopResponse.headerFields["x-eagleeye-id"]!!.size > 0)
                        result.mtopResponse.headerFields["x-eagleeye-id"]!![0] ?: ""
                    else "",
                    result.retCode,
                    result.mtopResponse.retMsg,
                    null
                )
                // Throwing here reaches the catch below, so a failed API call becomes a
                // LoadResult.Error.
                if (!result.isApiSuccess) {
                    throw TalvarioRemoteException(
                        result.mtopResponse,
                        result.mtopResponse.retMsg,
                        result.retCode,
                        result.response
                    )
                }

                return@withContext JSON.parseObject(
                    result.data.toString(),
                    MyHomeDesignListImgData::class.java
                )
            }
            // For example, pageNo 3 with more pages gives nextKey 4; missing paging data or no
            // more pages ends the list.
            val nextPage =
                if (response.pagingData != null && response.pagingData.isHasMore) response.pagingData.pageNo + 1
                else null

            // In rerender debug mode, the first loaded page gets status 30 on every item, once
            if (ChooseUploadMediaListViewModel.RERENDER_DEBUG_MODE && DEBUG_INIT) {
                DEBUG_INIT = false
                response.data?.forEach {
                    it.status = 30
                }
            }
            return LoadResult.Page(
                data = response.data ?: listOf(),
                prevKey = null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }


}
