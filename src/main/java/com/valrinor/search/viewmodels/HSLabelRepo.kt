/*
 * Loads search-filter label groups into a shared singleton and publishes them through a state
 * flow. requestLabels first emits labels held in memory or, failing that, in the database cache,
 * then asks the network. A non-empty network list replaces the emitted value. getLabelFromNet runs
 * the request on the IO dispatcher, reports the outcome to a monitor, parses the payload, appends
 * two fixed groups and writes the result to the database cache. The companion's memory cache is
 * filled only by reading the database cache, so a fresh network result reaches memory only on a
 * later database read.
 */
package com.valrinor.search.viewmodels

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.LabelItemBean
import com.valrinor.hsdesignapi.model.LabelListBean
import com.valrinor.hsdesignapi.model.LabelTypeBean
import com.valrinor.search.model.HSLabelListRequest
import com.talvario.android.common.stringRes
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HSLabelRepo {

    companion object {
        /**
         * Shared by all instances and written only by getTagFromDBCache, which overwrites it with
         * whatever the database holds, including null.
         */
        private var memoryCache: List<LabelTypeBean>? = null

        private const val CACHE_KEY_HS_SEARCH_LABEL = "__CACHE_KEY_HS_SEARCH_LABEL" //搜索结果筛选数据

        // 获取筛选标签的业务类型
        private val BIZ_TYPES: List<String> = listOf(
            "contestYear",  // 比赛年份
            "contestStatus",// 比赛状态
            "contestLabel", // 比赛标签
            "contestType",  // 比赛类型
            "designStyler", // 风格
            "designRoomType",//户型
        )

        val INSTANCE = HSLabelRepo()
    }

    /**
     * Starts empty, so collectors see an empty list until requestLabels emits.
     */
    val flow = MutableStateFlow<List<LabelTypeBean>>(emptyList())

    fun useLocal() {

    }

    suspend fun getLabelFromNet(): List<LabelTypeBean>? {
        return try {
            val request = HSLabelListRequest(BIZ_TYPES)
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val response: MtopResponseWrapper =
                    MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // first "x-eagleeye-id" header value, or empty when absent
                val headerValues: List<String>? = response.mtopResponse.headerFields?.get("x-eagleeye-id")
                val requestId: String =
                    if (headerValues != null && headerValues.size > 0) headerValues[0] ?: "" else ""
                // Reports success as 1 or 0, with the request id, return code and message, before
                // the failure check so that failed calls are recorded too.
                monitor.commit(
                    if (response.isApiSuccess) 1 else 0,
                    requestId,
                    response.retCode,
                    response.mtopResponse.retMsg,
                    null
                )
                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                // Parses the payload's string form into LabelListBean. A null parse result makes
                // the whole method return null.
                JSON.parseObject<LabelListBean>(response.data.toString(), LabelListBean::class.java)
            }
            result?.let {
                // A missing result list becomes empty, so the two fixed groups are still appended.
                // For example, a server list of 6 groups yields 8.
                val data = it.result?:listOf()
                data.toMutableList().apply {
                    add(LabelTypeBean(
                        "designCaseFrom", listOf<LabelItemBean>(
                            LabelItemBean("APP", "APP", "designCaseFrom"),
                            LabelItemBean("WEB", "WEB", "designCaseFrom")
                        ), ""
                    ))
                    add(LabelTypeBean("designVideoFlag", listOf(
                        LabelItemBean("YES", R.string.search_result_filter_have_video.stringRes(), "designVideoFlag")
                    ), ""))

                }.also { setLabelCache(it) }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still stops instead of receiving
            // an empty list.
            if (e is CancellationException) throw e
            // Any other throwable ends here as an empty list rather than null. This includes the remote
            // exception thrown on API failure and parse errors. Null is returned only when parsing
            // yields null.
            listOf()
        }
    }

    suspend fun requestLabels() {
        val memory = memoryCache
        // An empty memory list counts as absent and falls through to the database cache.
        if (!memory.isNullOrEmpty()) {
            flow.value = memory
        } else {
            // A null database result leaves the flow's current value unchanged.
            getTagFromDBCache()?.let { flow.value = it }
        }
        // Cached labels are emitted first; the network result then replaces them whenever it is
        // non-null and non-empty.
        getLabelFromNet()?.takeIf { it.isNotEmpty() }?.let { flow.value = it }
    }

    fun getTagFromDBCache(): List<LabelTypeBean>? {
        // Replaces the memory cache with the stored value on every call, so a null read also
        // clears it.
        memoryCache =  CacheManager.getDBCache().getCache(CACHE_KEY_HS_SEARCH_LABEL) as List<LabelTypeBean>?
        if (memoryCache == null) {
            useLocal()
        }
        return memoryCache
    }

    /**
     * Persists the full list, fixed groups included, but leaves memoryCache untouched.
     */
    fun setLabelCache(respons: List<LabelTypeBean>) {
        CacheManager.getDBCache().setCache(CACHE_KEY_HS_SEARCH_LABEL, respons)
    }
}
