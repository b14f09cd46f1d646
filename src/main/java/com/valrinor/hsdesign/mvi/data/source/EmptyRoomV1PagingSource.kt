/*
 * Loads pages of rooms of one type from a remote API for the Paging library. Each load sends a
 * blocking request on the IO dispatcher, records the call with a monitor, throws on API failure
 * and parses the response JSON into a RoomListBean. The next page key comes from the response's
 * paging data. Refresh key and cache settings are all delegated to an HSMediatorCacheProvider
 * keyed by type, and every failure becomes a LoadResult.Error.
 */
package com.valrinor.hsdesign.mvi.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.bean.RoomListBean
import com.valrinor.hsdesign.mvi.data.request.EmptyRoomListV1Request
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmptyRoomV1PagingSource(
    val type: String?
) : PagingSource<Int, RoomBean>(), IMediatorCacheProvider<Int> {

    /**
     * The cache name includes the type, so each type gets its own cache; a null type gives the
     * name ending in "null".
     */
    private val cacheProvider = HSMediatorCacheProvider("__empty_room_v1_list_$type")

    /**
     * Ignores the paging state and returns the cache provider's refresh key.
     */
    override fun getRefreshKey(state: PagingState<Int, RoomBean>): Int? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomBean> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val pageNum = params.key ?: 1
            val request = EmptyRoomListV1Request(type, pageNum)
            val response = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)

                val mtopResponse = TalvarioMtopStation.syncStart(request)
                val response = MtopResponseWrapper(mtopResponse)
                // The call is recorded before the success check, so failed calls are monitored
                // too; the trace id is the first header value, or empty if absent.
                monitor.commit(
                    if (response.isApiSuccess) 1 else 0,
                    response.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                    response.retCode,
                    response.mtopResponse.retMsg,
                    null,
                )

                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                JSON.parseObject(response.data.toString(), RoomListBean::class.java)
            }!!
            val pagingResult = response.pagingData
            // Example: pageNo 3 with hasMore true gives nextKey 4; hasMore false or missing paging
            // data gives null, which ends paging.
            val nextKey =
                pagingResult?.takeIf { it.hasMore }?.let { it.pageNo + 1 }

            // prevKey is always null, so paging only moves forward.
            LoadResult.Page(
                data = response.data ?: emptyList(),
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    override val cacheEnable: Boolean
        get() = cacheProvider.cacheEnable

    override val cacheKey: String?
        get() = cacheProvider.cacheKey

    override val refreshKey: Int?
        get() = cacheProvider.refreshKey

    override val invalidKey: Int
        get() = cacheProvider.invalidKey

    companion object {
    }
}
