/*
 * Fetches the detail of the template given by templateId in one request and returns either its
 * three-dimensional items (isModel true) or its material items as a single page. The blocking call
 * runs on the IO dispatcher and reports its outcome to HSMonitor. On API success the payload is
 * parsed into a TemplateDetailResponse; on API failure an exception is thrown. After a page is
 * built, the counts of both item lists are posted on HSBus, and any thrown exception becomes
 * LoadResult.Error.
 */
package com.valrinor.hsmodel.view.collection

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignCollectEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.TemplateDetailRequest
import com.valrinor.hsmodel.api.TemplateDetailResponse
import com.valrinor.hsmodel.model.ModelInfo
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DesignMmCollectListPagingSource(
    private val templateId: String,
    private val isModel: Boolean
) : PagingSource<Int, ModelInfo>() {

    /**
     * Null means a refresh restarts with no key, because the whole list arrives in one page.
     */
    override fun getRefreshKey(state: PagingState<Int, ModelInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ModelInfo> {
        return try {
            val request = TemplateDetailRequest(templateId)
            val response = withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // This commit runs before the success branch, so failed calls are recorded too,
                // with 1 for success and 0 for failure; a missing x-eagleeye-id header is sent as
                // "".
                hsMonitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    wrapper.getMtopResponse().headerFields?.get("x-eagleeye-id")?.firstOrNull() ?: "",
                    wrapper.retCode,
                    wrapper.getMtopResponse().retMsg,
                    null
                )
                if (wrapper.isApiSuccess) {
                    JSON.parseObject(wrapper.data.toString(), TemplateDetailResponse::class.java)
                } else {
                    // Thrown inside withContext, so the outer catch turns it into
                    // LoadResult.Error.
                    throw TalvarioRemoteException(
                        wrapper.getMtopResponse(),
                        wrapper.getMtopResponse().retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
            }
            // The !! throws when the response or the chosen list is null, which also ends as
            // Error; past this line, response is known to be non-null.
            val result = (if (isModel) {
                response?.threeDimensionalItems
            } else {
                response?.materialItems
            })!!
            // Both counts are sent whatever isModel is, with 0 for a null list; for example 3
            // models and no materials post (3, 0).
            HSBus.post(
                DesignCollectEvent(
                    response.threeDimensionalItems?.size ?: 0,
                    response.materialItems?.size ?: 0
                )
            )
            // Null prevKey and nextKey make this the only page.
            LoadResult.Page(
                data = result,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

}
