/*
 * Loads one user's liked designs page by page for Android Paging. Each load builds a request for
 * the page number, runs it synchronously on the IO dispatcher, reports the outcome to a monitor,
 * and parses the response into designs. Pages only move forward, and any exception becomes a load
 * error. It also supplies cache settings for IMediatorCacheProvider, with caching off by default.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.valrinor.hsprofile.request.LikeQueryWorkRequest
import com.talvario.android.common.value
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeDesignListWorkPagingSource(
    val userId: String
) : PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> {

    override val invalidKey: Int
        get() = Int.MAX_VALUE
    override var cacheEnable = false

    /**
     * The key includes the user id, so cached lists of different users stay apart.
     */
    override val cacheKey: String
        get() = "__LikeDesignListCache__$userId"

    override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? = refreshKey

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
        // The first load has no key, so it starts at page 1.
        val page = params.key ?: 1
        return try {
            val mtopRequest = LikeQueryWorkRequest(
                    queryUid = userId,
                    pageNo = page,
            )
            val designs = withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", mtopRequest.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(mtopRequest))
                // The trace id is the first value of this header. A missing header, an empty list
                // or a null entry all give an empty string.
                val logTraceId = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                    if (it.size > 0) {
                        it[0] ?: ""
                    } else ""
                } ?: ""
                // The monitor is committed before success is checked, so failed calls are recorded
                // too, with 0.
                hsMonitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        logTraceId,
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                )
                if (wrapper.isApiSuccess) {
                    JSON.parseObject(wrapper.data.toString(), DesignListBean::class.java)
                } else {
                    throw TalvarioRemoteException(wrapper.mtopResponse, wrapper.mtopResponse.retMsg, wrapper.retCode, wrapper.response)
                }
            }
            LoadResult.Page(
                    designs.designs ?: emptyList(),
                    prevKey = null,
                    nextKey = if (designs.paging?.isHasMore.value && !designs.designs.isNullOrEmpty()) {
                        page + 1
                    } else {
                        null
                    }
            )
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // Remote failures thrown above also end up here as an error result.
            LoadResult.Error(throwable)
        }
    }

    companion object
}
