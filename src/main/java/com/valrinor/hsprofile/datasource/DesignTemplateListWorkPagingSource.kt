/*
 * Loads design templates for the Paging library, 20 per page, through a blocking Mtop call run on
 * the IO dispatcher. Each call is reported to HSMonitor before the body is parsed. A failed API
 * result is thrown and then turned into LoadResult.Error. Pages only go forward, and the refresh
 * key comes from IMediatorCacheProvider rather than from the paging state.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsprofile.model.DesignTemplateListBean
import com.valrinor.hsprofile.model.VideoImageTplData
import com.valrinor.hsprofile.request.VideoImageTplListRequest
import com.talvario.android.common.value
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DesignTemplateListWorkPagingSource : PagingSource<Int, VideoImageTplData>(),
    IMediatorCacheProvider<Int> {


    /**
     * Caching starts off, and callers can switch it on because this is a var.
     */
    override var cacheEnable: Boolean = false

    override val cacheKey: String get() = "__DESIGN_TEMPLATE_LIST_CACHE__"

    override val invalidKey: Int get() = Int.MAX_VALUE


    override fun getRefreshKey(state: PagingState<Int, VideoImageTplData>): Int? =
        super<IMediatorCacheProvider>.refreshKey


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoImageTplData> {
        // A null key, as on the first load, starts at page 1.
        val currentPage = params.key ?: 1
        return try {
            val body = VideoImageTplListRequest(currentPage, 20)


            val extendResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", body.apiName)
                val result = MtopResponseWrapper(TalvarioMtopStation.syncStart(body))
                // Only the first x-eagleeye-id header value is reported, and a missing or empty
                // header is sent as an empty string.
                val eagleId = result.mtopResponse.headerFields?.get("x-eagleeye-id")
                monitor.commit(
                    if (result.isApiSuccess) 1 else 0,
                    if (eagleId != null && eagleId.size > 0) eagleId[0] ?: "" else "",
                    result.retCode,
                    result.mtopResponse.retMsg,
                    null
                )
                if (!result.isApiSuccess) {
                    throw TalvarioRemoteException(
                        result.mtopResponse,
                        result.mtopResponse.retMsg,
                        result.retCode,
                        result.response
                    )
                } else {
                    JSON.parseObject(
                        result.data.toString(),
                        DesignTemplateListBean::class.java
                    )
                }
            }
            val paging = extendResponse.paging
            val designs = extendResponse.designs

            LoadResult.Page(
                data = designs ?: emptyList(),
                prevKey = null,
                nextKey = when {
                    // Page 1 always offers page 2 without checking hasMore or the list, so even an
                    // empty first page gives nextKey 2.
                    currentPage == 1 -> currentPage + 1
                    // From page 2 on, paging goes on only while hasMore is set and the page has
                    // items. For example, page 3 with hasMore but no designs gives null and ends
                    // the list.
                    paging?.isHasMore.value() -> if (designs.isNullOrEmpty()) null else currentPage + 1
                    else -> null
                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, whether the remote error above or a parse failure, becomes an Error
            // result instead of leaving load.
            LoadResult.Error(e)
        }
    }


}
