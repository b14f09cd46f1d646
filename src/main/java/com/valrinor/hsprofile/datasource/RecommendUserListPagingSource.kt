/*
 * Loads pages of recommended users for the Paging library, numbering pages from 1. Each load sends
 * a request on Dispatchers.IO, reports the outcome to an HSMonitor and parses a successful
 * response into a RecommendUserListBean. A failed call is thrown and, like any other exception,
 * becomes LoadResult.Error. Mediator caching is delegated to an HSMediatorCacheProvider built with
 * a fixed key.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofile.model.RecommendUserListBean
import com.valrinor.hsprofile.request.RecommendUserListRequest
import com.talvario.android.common.value
import com.talvario.android.paging.HSMediatorCacheProvider
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendUserListPagingSource : PagingSource<Int, RecommendUserItemBean>(), IMediatorCacheProvider<Int> by HSMediatorCacheProvider("__RECOMMEND_USER_LIST") {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecommendUserItemBean> {
        try {
            // A null key marks the first load or a refresh, so both start at page 1.
            val page = params.key ?: 1
            val resultBean = withContext(Dispatchers.IO) {
                val apiRequest = RecommendUserListRequest(page)
                val monitor = HSMonitor("network", apiRequest.apiName)
                val mtopResponse = TalvarioMtopStation.syncStart(apiRequest)
                val responseWrapper = MtopResponseWrapper(mtopResponse)
                // the first "x-eagleeye-id" header value is reported as the trace id
                monitor.commit(if (responseWrapper.isApiSuccess) 1 else 0, responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                    // A header that is present but has an empty list gives null, so an empty
                    // string is reported.
                    if (it.size > 0) it[0] else null
                } ?: "", responseWrapper.retCode, responseWrapper.mtopResponse.retMsg, null)
                if (responseWrapper.isApiSuccess) {
                    val dataString = responseWrapper.data.toString()
                    JSON.parseObject(dataString, RecommendUserListBean::class.java)
                } else {
                    throw TalvarioRemoteException(responseWrapper.mtopResponse, responseWrapper.mtopResponse.retMsg, responseWrapper.retCode, responseWrapper.response)
                }
            }
            val hasNextPage = value(resultBean.paging?.isHasMore)
            // prevKey is null, so pages are only appended; a null users list gives an empty page,
            // and, for example, page 3 with more data gets nextKey 4.
            return LoadResult.Page(resultBean.users ?: emptyList(), null, if (hasNextPage) {
                page + 1
            } else null)
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh load with a null key, which load turns into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RecommendUserItemBean>): Int? {
        return null
    }
}
