/*
 * Loads pages of contests filtered by year, status, label and type from a remote API, converting
 * each bean to a ContestInfoModel with the given mode. Each load runs the request on the IO
 * dispatcher, reports the outcome to HSMonitor with the gateway trace id, and parses the payload
 * with fastjson into ContestListResponse. The result becomes a Page that only loads forward.
 * Through the cache provider interface it exposes a cache key only for the unfiltered default
 * list.
 */
package com.valrinor.hsdesign.mvi.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hscontestapi.utils.toModel
import com.valrinor.hsdesign.mvi.data.request.ContestListRequest
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContestListPagingSource(val year: String?, val status: String?, val label: String?, val type: String?, val mode: Int): PagingSource<Int, ContestInfoModel>(), IMediatorCacheProvider<Int>
{
    override val invalidKey: Int = Int.MAX_VALUE

    /**
     * Any filter or a nonzero mode yields null, so only the plain list shares the fixed key; for
     * example, setting status alone gives null, while all four filters null or empty with mode 0
     * gives the constant.
     */
    override val cacheKey: String?
        get() = when
        {
            !year.isNullOrEmpty() || !status.isNullOrEmpty() || !label.isNullOrEmpty() || !type.isNullOrEmpty() || mode != 0 ->
            {
                null
            }
            else ->
                {
                    "___CONTEST_LIST"
                }
            }

    override fun getRefreshKey(state: PagingState<Int, ContestInfoModel>): Int? = refreshKey

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContestInfoModel>
    {
        return try
        {
            // A missing key means the initial load, which starts at page 1.
            val nextPage = params.key ?: 1
            val request = ContestListRequest(year, status, label, nextPage, type)
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResponse = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Trace id sent back by the gateway, reported along with the call result
                val eagleEyeIds = mtopResponse.mtopResponse.headerFields?.get("x-eagleeye-id")
                // Takes the first header value if one exists; the elvis on the next line also
                // covers a null element.
                val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                monitor.commit(if (mtopResponse.isApiSuccess) 1 else 0, traceId ?: "", mtopResponse.retCode, mtopResponse.mtopResponse.retMsg, null)
                if (mtopResponse.isApiSuccess)
                {
                    return@withContext JSON.parseObject(mtopResponse.data.toString(), ContestListResponse::class.java)
                }
                throw TalvarioRemoteException(mtopResponse.mtopResponse, mtopResponse.mtopResponse.retMsg, mtopResponse.retCode, mtopResponse.response)
            }

            // A next key exists only when the server reports more data: pageNo 3 gives 4,
            // otherwise null ends paging. The previous key is always null.
            val nextKey = if (result.pagingData?.isHasMore==true) result.pagingData?.pageNo?.plus(1) else null
            LoadResult.Page(result.data?.map { it.toModel(mode) }?: emptyList(), null, nextKey)
        }
        catch (e: Exception)
        {
            // Any exception, including the remote error thrown for an unsuccessful API result, is
            // returned as LoadResult.Error instead of propagating.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
