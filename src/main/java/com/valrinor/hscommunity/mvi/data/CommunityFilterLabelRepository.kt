/*
 * Loads the community filter label types and publishes them through a state flow that starts as an
 * empty list. Each fetch runs on the given scope. It can first emit a list read from the database
 * cache, then makes a blocking network request on the IO dispatcher and reports the outcome to a
 * monitor. It then parses the response, appends a fixed "designCaseFrom" type, writes the list
 * back under the same cache key and emits it.
 */
package com.valrinor.hscommunity.mvi.data

import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.mvi.data.request.CommunityLabelListRequest
import com.valrinor.hsdesignapi.model.LabelItemBean
import com.valrinor.hsdesignapi.model.LabelListBean
import com.valrinor.hsdesignapi.model.LabelTypeBean
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CommunityFilterLabelRepository(private val coroutineScope: CoroutineScope) {

    companion object

    private val _labelTypeList = MutableStateFlow<List<LabelTypeBean>>(listOf())
    val labelTypeList: Flow<List<LabelTypeBean>> = _labelTypeList
    fun fetchLabelTypeList(useCache: Boolean) {
        coroutineScope.launch(Dispatchers.Default) {
            // Set only after a cache read succeeds, and checked in the catch block below.
            var cacheEmitted = false
            if (useCache) {
                try {
                    // Any exception from the cache read or the cast is swallowed, and the network
                    // fetch still runs.
                    _labelTypeList.value =
                        CacheManager.getDBCache().getCache("__COMMUNITY_LABEL_LIST") as List<LabelTypeBean>
                    cacheEmitted = true
                } catch (e: Exception) {
                }
            }
            try {
                val request = CommunityLabelListRequest()
                val cidWrapper = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val response = TalvarioMtopStation.syncStart(request)
                    val wrapper = MtopResponseWrapper(response)
                    // Holds the first value of the "x-eagleeye-id" response header, and stays
                    // empty when the header is missing or its list is empty.
                    var errorCode: String = ""
                    wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                        if (it.size > 0) {
                            errorCode = it[0] ?: ""
                        }
                    }
                    // Runs before the success check, so failed calls are reported too: 1 for
                    // success, 0 otherwise.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        errorCode,
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    if (!wrapper.isApiSuccess) {
                        // Throwing here skips parsing and caching and goes to the outer catch.
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse, wrapper.mtopResponse.retMsg,
                            wrapper.retCode, wrapper.response
                        )
                    }
                    com.alibaba.fastjson.JSON.parseObject(
                        wrapper.data.toString(),
                        LabelListBean::class.java
                    )
                }

                val labels = cidWrapper.result?.toMutableList()
                // The appended type always comes after the server's types and holds the APP and
                // WEB items; the cached list includes it.
                labels!!.add(
                    LabelTypeBean(
                        "designCaseFrom", listOf(
                            LabelItemBean("APP", "APP", "designCaseFrom"),
                            LabelItemBean("WEB", "WEB", "designCaseFrom"),
                        ),
                        ""
                    )
                )
                // A later call with useCache true reads this list back from the same key.
                CacheManager.getDBCache().setCache("__COMMUNITY_LABEL_LIST", labels)
                _labelTypeList.value = labels
            } catch (e: Exception) {
                // A failure empties the list unless it was emitted from cache earlier in this
                // call.
                if (!cacheEmitted) {
                    _labelTypeList.value = listOf()
                }
                e.printStackTrace()
            }
        }
    }
}
