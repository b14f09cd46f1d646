/*
 * Loads a user's design works page by page for Android Paging, and also serves as a cache provider
 * whose key and enable flag come from the constructor arguments. Each load builds a
 * UserDesignWorkRequest for the page key, runs it synchronously on the IO dispatcher, records the
 * outcome with HSMonitor, then parses the response data into a DesignListBean. The next key is
 * derived from the page number, the paging flag and the item count, and the optional page callback
 * hears about every successful page.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.request.UserDesignWorkRequest
import com.talvario.android.common.value
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDesignWorkPagingSource(
    val userId: String,
    val source: List<Int>?,
    val videoScene: Boolean,
    val disableHashTagId: String?,
    val publishScene: Boolean,
    val onPageCallBack: ((Int, List<Int>, Boolean, Int) -> Unit)?,
) : PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> {

    companion object

    /**
     * Mutable copy of the callback, so it can be swapped after construction; load calls whatever
     * value it holds at that moment.
     */
    var onPage = onPageCallBack

    override val invalidKey: Int
        get() = Int.MAX_VALUE

    /**
     * Built by string concatenation, so a null source appears as "null" and a null hashtag id as
     * nothing.
     */
    override val cacheKey: String
        get() = "__UserDesignCache__$userId$source${videoScene}${disableHashTagId ?: ""}$publishScene"

    /**
     * Caching is on only when UserProfileManager reports that userId is the current user.
     */
    override val cacheEnable: Boolean
        get() = UserProfileManager.getInstance().isMySelf(userId)

    override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {

        val page = params.key ?: 1

        // A null source is sent as the one-element list [2].
        val sourceParam = source ?: listOf(2)

        return try {
            val request = UserDesignWorkRequest(
                userId,
                pageNo = page,
                source = sourceParam,
                videoScene = videoScene,
                disableHashTagId = disableHashTagId,
                publishScene = publishScene
            )
            // The blocking network call runs on Dispatchers.IO, so load can be collected from the
            // main thread.
            val design = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // trace id reported with the monitor record
                val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                // The monitor record is committed before the success check, so failed calls are
                // recorded too, with status 0.
                monitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    traceId ?: "",
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg,
                    null
                )
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse,
                        wrapper.mtopResponse.retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
                // The parsed result is what withContext returns, and the !! after the block
                // asserts it is non-null.
                JSON.parseObject(wrapper.data.toString(), DesignListBean::class.java)
            }!!

            val designBeans = design.designs
            val hasMore = design.paging?.isHasMore.value()
            // Page 1 always gives 2; a later page advances only if hasMore is true and it returned
            // designs. For example, page 3 with 10 designs gives 4, and page 3 with an empty list
            // gives null.
            val nextKey: Int? = if (page == 1) {
                2
            } else if (hasMore) {
                if (!designBeans.isNullOrEmpty()) {
                    page + 1
                } else {
                    null
                }
            } else null

            onPage?.invoke(page, sourceParam, hasMore, designBeans?.size ?: 0)

            // prevKey stays null, so paging only moves forward.
            LoadResult.Page(
                designBeans ?: emptyList(),
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception, from the remote call or from parsing, becomes LoadResult.Error for
            // Paging to report.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
