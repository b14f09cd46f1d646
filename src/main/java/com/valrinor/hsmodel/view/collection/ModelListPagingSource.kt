/*
 * Fetches every model of the package modelPackageId in one request and returns the list as a
 * single page. The blocking call runs on the IO dispatcher, and its outcome is committed to
 * HSMonitor whether or not it succeeded. A successful payload is parsed into ModelInfoListBean; an
 * API failure throws TalvarioRemoteException. Any thrown exception is returned as
 * LoadResult.Error.
 */
package com.valrinor.hsmodel.view.collection

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.ModelListV2Request
import com.valrinor.hsmodel.model.ModelInfo
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModelListPagingSource(
    private val modelPackageId: String
) : PagingSource<Int, ModelInfo>() {

    /**
     * With a single page, a refresh has no position to resume from, so it reloads with no key.
     */
    override fun getRefreshKey(state: PagingState<Int, ModelInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ModelInfo> {
        return try {
            val page = params.key ?: 0
            val request = ModelListV2Request(modelPackageId)
            val response = withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // A success is committed as 1 and a failure as 0; a missing x-eagleeye-id header
                // is sent as "".
                hsMonitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    wrapper.getMtopResponse().headerFields?.get("x-eagleeye-id")?.firstOrNull() ?: "",
                    wrapper.retCode,
                    wrapper.getMtopResponse().retMsg,
                    null
                )
                if (wrapper.isApiSuccess) {
                    JSON.parseObject(wrapper.data.toString(), ModelInfoListBean::class.java)
                } else {
                    // The throw leaves withContext, and the catch below turns it into an Error
                    // result.
                    throw TalvarioRemoteException(
                        wrapper.getMtopResponse(),
                        wrapper.getMtopResponse().retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
            }
            // A null bean or a null result list makes !! throw, so an absent list also ends as
            // Error; null keys end paging after this page.
            LoadResult.Page(
                data = response!!.result!!,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Throwable) {
            // Every Throwable becomes an Error result, so load does not throw to the pager.
            LoadResult.Error(e)
        }
    }

}
