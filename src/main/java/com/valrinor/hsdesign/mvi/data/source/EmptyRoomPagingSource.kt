/*
 * Loads pages of empty rooms matching optional label ids from a remote API. It runs the request on
 * the IO dispatcher, reports the result to HSMonitor with the gateway trace id, parses the payload
 * into RoomListBean and returns its rooms unchanged as a Page that only loads forward. Unlike the
 * contest source, it offers no cache key and no mode mapping.
 */
package com.valrinor.hsdesign.mvi.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.bean.RoomListBean
import com.valrinor.hsdesign.model.request.EmptyRoomListRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmptyRoomPagingSource(val labelIds: List<String>?): PagingSource<Int, RoomBean>()
{
    companion object {}

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RoomBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomBean>
    {
        try
        {
            val nextPage = params.key ?: 1
            // A null labelIds is sent as an empty list; the fixed list of 1 and 2 goes with every
            // page.
            val request = EmptyRoomListRequest(nextPage, listOf(1, 2), labelIds ?: emptyList())
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResponse = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Trace id sent back by the gateway, reported along with the call result
                val eagleEyeIds = mtopResponse.mtopResponse.headerFields?.get("x-eagleeye-id")
                val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                monitor.commit(if (mtopResponse.isApiSuccess) 1 else 0, traceId ?: "", mtopResponse.retCode, mtopResponse.mtopResponse.retMsg, null)
                if (mtopResponse.isApiSuccess)
                {
                    return@withContext JSON.parseObject(mtopResponse.data.toString(), RoomListBean::class.java)
                }
                throw TalvarioRemoteException(mtopResponse.mtopResponse, mtopResponse.mtopResponse.retMsg, mtopResponse.retCode, mtopResponse.response)
            }

            // Reads hasMore rather than isHasMore; with pageNo 2 and more data, the next key is 3,
            // otherwise null stops further loads.
            val nextKey = if (result.pagingData?.hasMore==true) result.pagingData?.pageNo?.plus(1) else null
            return LoadResult.Page(result.data?: emptyList(), null, nextKey)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            // Failures, including an unsuccessful API result, come back as LoadResult.Error
            // instead of propagating to the pager.
            return LoadResult.Error(e)
        }
    }

}
