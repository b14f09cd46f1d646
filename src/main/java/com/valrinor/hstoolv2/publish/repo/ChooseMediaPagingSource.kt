/*
 * Loads design images for one design id and type, one remote request per page, with page numbers
 * as keys starting at 1 and paging only forward. load runs the request on the IO dispatcher,
 * reports the outcome to HSMonitor, throws when the API fails, and parses the response JSON into
 * the list data object. Any exception thrown on the way becomes LoadResult.Error.
 */
package com.valrinor.hstoolv2.publish.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListImgData
import com.valrinor.hstoolv2.publish.request.DesignImgListRequest
import com.talvario.android.common.value
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseMediaPagingSource(private val designId: String?, private val type: Int) :
    PagingSource<Int, MyHomeDesignData>() {
    /**
     * Returning null makes a refresh start again from load's default key, page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MyHomeDesignData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyHomeDesignData> {
        return try {
            // The first load has a null key and so asks for page 1; each request asks for 20
            // items, and a null designId is sent as an empty string.
            val page =params.key ?: 1
            val request= DesignImgListRequest(page, 20, designId ?: "", type)
            val myHomeDesignListImgData = withContext(Dispatchers.IO) {
                val hsMonitor =  HSMonitor("network", request.getApiName())
                val result = TalvarioMtopStation.syncStart(request)
                val wrapper = MtopResponseWrapper(result)
                // trace id reported together with the monitor result
                val eagleEyeTraceId: String = wrapper.mtopResponse.headerFields
                    ?.get("x-eagleeye-id")?.let {
                        // Uses the first header value; a missing header or an empty value list
                        // both give "".
                        if (it.size > 0) {
                            it[0]
                        } else {
                            ""
                        }
                    } ?: ""
                hsMonitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0, eagleEyeTraceId,
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg, null
                )
                // The monitor is committed before this check, so failed calls are reported too.
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse,
                        wrapper.mtopResponse.retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
                JSON.parseObject(
                    wrapper.data.toString(),
                    MyHomeDesignListImgData::class.java
                )
            }
            // Null entries are dropped and a null list gives an empty page; prevKey is null
            // because only forward loading is done.
            LoadResult.Page(data = myHomeDesignListImgData.data?.filterNotNull() ?: emptyList(),
                prevKey = null,
                nextKey = if (page == 1) {
                    2
                } else {
                    if (myHomeDesignListImgData.pagingData?.isHasMore.value() && myHomeDesignListImgData.data?.isNotEmpty() == true) {
                        page + 1
                    } else {
                        null
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
            // This also catches the TalvarioRemoteException thrown above, so API failures reach
            // Paging as error results.
            LoadResult.Error(ex)
        }
    }
}
