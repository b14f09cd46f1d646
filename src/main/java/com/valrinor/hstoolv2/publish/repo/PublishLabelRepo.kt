/*
 * Supplies the selectable labels for publishing from three sources: a memory cache, a DB cache and
 * the network. requestLabels first emits cached labels, then replaces them with the network result
 * when one arrives. A successful network response is written to the DB cache under the same key
 * that the DB read uses. memoryCache lives in the companion, so every instance shares it. flow is
 * the same object as _flow, so callers can also set its value.
 */
package com.valrinor.hstoolv2.publish.repo

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.LabelResult
import com.valrinor.hstoolv2.publish.request.SelectableTagListRequest
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class PublishLabelRepo {

    companion object {
        /**
         * Only the DB read assigns this. The network result goes to the DB but not here, so within
         * one process fresh network labels reach memory only through a later DB read.
         */
        private var memoryCache: List<LabelResponseBean>? = null
        private val BIZ_TYPES = listOf("designRoomType", "designStyler")
        val INSTANCE = PublishLabelRepo()
    }

    private val _flow = MutableStateFlow(emptyList<LabelResponseBean>())
    val flow: MutableStateFlow<List<LabelResponseBean>> = _flow

    suspend fun requestLabels() {
        // A non-empty memory cache is emitted without a DB read. Otherwise the DB is read on every
        // call, and a stored empty list is still emitted.
        if (!memoryCache.isNullOrEmpty()) {
            _flow.value = memoryCache!!
        } else {
            getTagFromDBCache()?.let {
                _flow.value = it
            }
        }
        // A failed request or a null parsed result yields null and leaves the flow unchanged, so
        // the cached labels stay.
        getLabelFromNet()?.let { _flow.value = it }
    }



    private fun getTagFromDBCache(): List<LabelResponseBean>? {
        // This overwrites memoryCache with whatever the DB holds, including null.
        memoryCache = CacheManager.getDBCache().getCache("__CACHE_KEY_PUBLISH_LABEL") as List<LabelResponseBean>?
        if (memoryCache == null) {
            useLocal()
        }
        return memoryCache
    }

    /**
     * runCatching turns remote errors, parse errors and exceptions thrown by setLabelCache into
     * null.
     */
    private suspend fun getLabelFromNet() = runCatching {
        // Both biz types are requested in one call.
        val request = SelectableTagListRequest(BIZ_TYPES)
        withContext(Dispatchers.IO) {
            val hsMonitor = HSMonitor("network", request.getApiName())
            val result = TalvarioMtopStation.syncStart(request)
            val wrapper = MtopResponseWrapper(result)
            // trace id reported together with the monitor result
            val eagleEyeTraceId: String = wrapper.mtopResponse.headerFields
                ?.get("x-eagleeye-id")?.let {
                    if (it.size > 0) {
                        it[0]
                    } else {
                        ""
                    }
                } ?: ""
            // The outcome is reported before the success check, so failures are recorded too.
            hsMonitor.commit(
                if (wrapper.isApiSuccess) 1 else 0, eagleEyeTraceId,
                wrapper.retCode,
                wrapper.mtopResponse.retMsg, null
            )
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
                LabelResult::class.java
            )
        }?.also {
            // The cache is written only after a successful, non-null parse. If the parse gives
            // null, the chain skips caching and the function returns null.
            setLabelCache(it.result)
        }?.result
    }.getOrNull()

    private fun useLocal() {

    }

    /**
     * This writes the key that getTagFromDBCache reads, so a later call with an empty memory cache
     * sees these labels.
     */
    private fun setLabelCache(respons: List<LabelResponseBean>) {
        CacheManager.getDBCache().setCache("__CACHE_KEY_PUBLISH_LABEL", respons)
    }
}
