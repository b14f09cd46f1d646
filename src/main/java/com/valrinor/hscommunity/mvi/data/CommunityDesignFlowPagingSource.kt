/*
 * Loads a community design feed page by page from a remote request, with 1-based integer keys that
 * only move forward. Each load builds a request from the filters and the page index, then makes
 * the call on the IO dispatcher. It reports the outcome to a monitor, throws on API failure and
 * parses the JSON into a design list. On page 1 it inserts a marker item into the "following" and
 * "featured" feeds. Every exception becomes a LoadResult.Error, and a cache key is offered only
 * when no filter is set.
 */
package com.valrinor.hscommunity.mvi.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.mvi.data.request.CommunityFlowRequest
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.talvario.android.common.value
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.min

/**
 * @description 社区flow流页面数据 PagingSource
 */
class CommunityDesignFlowPagingSource(
    private val designType: String,
    private val stylerId: String?,
    private val roomTypeId: String?,
    private val caseFrom: String?
) : PagingSource<Int, DesignBean>(), IMediatorCacheProvider<Int> {

    companion object {}

    /**
     * 所有查询条件都没选中时才缓存,cacheKey由 "communityFlowCache" + designType 构成
     */
    override val cacheKey: String? get() {
        // An empty string counts as unset, the same as null, so setting any one filter turns
        // caching off.
        return if(stylerId.isNullOrEmpty() && roomTypeId.isNullOrEmpty() && caseFrom.isNullOrEmpty()){
            "communityFlowCache" + designType
        }else{
            null
        }
    }

    override val invalidKey: Int get() {
        return Int.MAX_VALUE
    }

    /**
     * Turns caseFrom into the source codes sent with the request. Only the exact strings "APP" and
     * "WEB" narrow the list, so null or any other value asks for both.
     */
    fun getSourceFromCaseFrom() :List<Int>{
        return when (caseFrom) {
            "APP" -> {
                // app
                listOf(4)
            }
            "WEB" -> {
                // web
                listOf(2)
            }
            else -> {
                // all
                listOf(2, 4)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DesignBean> {
        // The initial load has no key, so it starts at page 1.
        val pageIndex = params.key ?: 1
        try {
            //request
            val request =
                CommunityFlowRequest(designType, stylerId, roomTypeId, getSourceFromCaseFrom(), pageIndex)
            // The network call and the JSON parsing run on the IO dispatcher, and the block
            // returns the parsed DesignListBean.
            val cidWrapper = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val response = TalvarioMtopStation.syncStart(request)
                val wrapper = MtopResponseWrapper(response)
                var errorCode: String = ""
                // Uses the first value of this response header when there is one; otherwise the
                // empty string is passed to the monitor.
                wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                    if (it.size > 0) {
                        errorCode = it.get(0) ?: ""
                    }
                }
                // The commit runs before the success check, so failed calls are recorded as 0 as
                // well.
                monitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    errorCode,
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg,
                    null
                )
                // The outer catch turns this exception into a LoadResult.Error.
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse,
                        wrapper.mtopResponse.retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
                com.alibaba.fastjson.JSON.parseObject(
                    wrapper.data.toString(),
                    DesignListBean::class.java
                )


            }
            val data = cidWrapper
            val paging = data.paging
            val designList = data.designs

            // 第一页且为关注流时,在首位插入一个 captureType 为 100 的占位item
            if(pageIndex == 1 && designType == "following" && designList != null){
                // Modifies the parsed list in place. Because this happens only on page 1, the item
                // appears once per feed.
                designList.add(0,  DesignBean(viewType = 100))
            }

            // 第一页且为精选流时,在第5个位置(不足时放在末尾)插入一个 captureType 为 200 的item
            if(pageIndex == 1 && designType == "featured" && designList != null ){
                designList.add(min(4,designList.size), DesignBean(viewType = 200))
            }
            // Another page is requested only when paging reports more. A null key stops forward
            // loading.
            val nextKey = if(paging?.isHasMore.value()) pageIndex+1 else null
            // A missing design list gives an empty page rather than an error.
            return LoadResult.Page(
                data = designList ?: listOf(),
                prevKey = null,// Only paging forward.
                nextKey = nextKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from the initial load, which is page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DesignBean>): Int? {
        return null
    }
}
