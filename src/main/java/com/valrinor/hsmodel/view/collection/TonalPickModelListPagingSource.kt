/*
 * Loads the models recommended for one inspiration id and a list of colors, as a single page for
 * Paging. load runs a blocking remote call on the IO dispatcher, reports the outcome to HSMonitor,
 * throws when the API result is unsuccessful and parses the payload into
 * ModelColorRecommondResponse. Both page keys are null, so this page is the last one and
 * params.key is never read.
 */
package com.valrinor.hsmodel.view.collection

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.ModelColorRecommondRequest
import com.valrinor.hsmodel.api.ModelColorRecommondResponse
import com.valrinor.hsmodel.model.ModelInfo
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TonalPickModelListPagingSource(
    private val inspirationId: String,
    private val colorList: List<String>
): PagingSource<Int, ModelInfo>() {


    /**
     * Every failure becomes LoadResult.Error instead of escaping the method. This includes a
     * remote error and a null response or null items.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ModelInfo> {
        return try {

            val mtopRequest = ModelColorRecommondRequest(inspirationId, colorList)
            val mResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", mtopRequest.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(mtopRequest))
                // Trace id of the call, reported with the result
                val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                // Takes the first header value, or an empty string when the header is absent or
                // its list is empty.
                val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                // Commits 1 for success or 0 for failure, with the trace id, return code and
                // message. This happens before any failure is thrown.
                monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null,
                )
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response,
                    )
                }
                JSON.parseObject(wrapper.data.toString(), ModelColorRecommondResponse::class.java)
            }
            LoadResult.Page(
                    data = mResponse!!.items!!,
                    prevKey = null,
                    nextKey = null,
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start without a key, and load ignores keys anyway.
     */
    override fun getRefreshKey(state: PagingState<Int, ModelInfo>): Int? {
        return null
    }
}
