/*
 * Pages through one user's draft designs for the Paging library, sending a UserDesignWorkRequest
 * with isDraft set for each page number. The blocking Mtop call runs on the IO dispatcher and is
 * reported to HSMonitor. It then either throws a TalvarioRemoteException or parses into a
 * DesignListBean, whose designs become the page. The cache key includes the user, so each user's
 * drafts are cached apart.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.valrinor.hsprofile.request.UserDesignWorkRequest
import com.talvario.android.common.value
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftListWorkPagingSource(private val userId: String) :
    PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> {


    override var cacheEnable: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Adding userId keeps the drafts of different users under different keys.
     */
    override val cacheKey: String get() = "__DraftListCache__$userId"

    override val invalidKey: Int get() = Int.MAX_VALUE


    override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? =
        super<IMediatorCacheProvider>.refreshKey


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
        // A null key, as on the first load, starts at page 1.
        val currentPage = params.key ?: 1
        return try {
            val body = UserDesignWorkRequest(
                userId,
                pageNo = currentPage,
                isDraft = true,
                videoScene = false,
                disableHashTagId = null,
            )


            val extendResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", body.apiName)
                val result = MtopResponseWrapper(TalvarioMtopStation.syncStart(body))
                // Only the first x-eagleeye-id value is reported, and a missing or empty header
                // becomes an empty string.
                val eagleId = result.mtopResponse.headerFields?.get("x-eagleeye-id")
                monitor.commit(
                    if (result.isApiSuccess) 1 else 0,
                    if (eagleId != null && eagleId.size > 0) eagleId[0] ?: "" else "",
                    result.retCode,
                    result.mtopResponse.retMsg,
                    null
                )
                // A failed API result is thrown so that the catch below returns it as
                // LoadResult.Error.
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
                        DesignListBean::class.java
                    )
                }
            }
            val paging = extendResponse.paging
            val designs = extendResponse.designs

            LoadResult.Page(
                data = designs ?: emptyList(),
                prevKey = null,
                nextKey = when {
                    // Unlike the template source, page 1 gets no special case. If the first page
                    // reports no more items or comes back empty, nextKey is null and the list ends
                    // after one page.
                    paging?.isHasMore.value() -> if (designs.isNullOrEmpty()) null else currentPage + 1
                    else -> null
                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            // Remote errors and parse failures alike become an Error result.
            LoadResult.Error(e)
        }
    }


}
