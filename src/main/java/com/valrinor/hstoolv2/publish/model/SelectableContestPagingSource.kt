/*
 * Loads contest lists page by page for the Paging library, fetching each page with a request built
 * from the given tool versions and page number. Each load runs the network call on the IO
 * dispatcher, records the call's outcome with a monitor, then parses the JSON body into a list
 * response. That response is converted into a forward-only page. The cache provider, including the
 * refresh key, comes from delegation under a fixed cache name.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hscontestapi.utils.toModel
import com.valrinor.hstoolv2.publish.request.SelectableContestListRequest
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectableContestPagingSource(
    private val toolVersion: List<String>
) : PagingSource<Int, ContestInfoModel>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider(
    "___SELECTABLE_CONTEST_LIST"
) {

    /**
     * Refresh restarts from the key held by the delegated cache provider, not from the anchor
     * position in the state.
     */
    override fun getRefreshKey(state: PagingState<Int, ContestInfoModel>): Int? = refreshKey

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContestInfoModel> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val pageNo = params.key ?: 1
            val request = SelectableContestListRequest(toolVersion = toolVersion, pageNo = pageNo)
            // The blocking call, monitoring and parsing run on the IO dispatcher; anything thrown
            // here reaches the outer catch.
            val response = withContext(Dispatchers.IO) {
                val networkMonitor =
                    HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Uses the first value of the trace header when it is present, otherwise an empty
                // string.
                val traceId =
                    if (wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.isNotEmpty() == true) wrapper.mtopResponse.headerFields?.get(
                        "x-eagleeye-id"
                    )?.get(0) else ""
                // The outcome is recorded before the failure check, so failed calls are reported
                // too, with 0 instead of 1.
                networkMonitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    traceId ?: "",
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg,
                    null
                )
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse, wrapper.mtopResponse.retMsg, wrapper.retCode,
                        wrapper.response
                    )
                }
                return@withContext JSON.parseObject(
                    wrapper.data.toString(),
                    ContestListResponse::class.java
                )
            }
            // The next key comes from the page number the server returned; for example, page 3
            // with more items gives 4. No more items, or no page number, gives null and ends
            // paging.
            val nextPageNumber = if (response.pagingData?.isHasMore == true) {
                response.pagingData?.pageNo?.plus(1)
            } else null
            return LoadResult.Page(
                data = response.data?.map {
                    it.toModel()
                } ?: emptyList(),
                prevKey = null, // Only paging forward.
                nextKey = nextPageNumber
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including an unsuccessful API result, is returned as an error result
            // instead of being thrown out of the load.
            LoadResult.Error(e)
        }
    }
}
