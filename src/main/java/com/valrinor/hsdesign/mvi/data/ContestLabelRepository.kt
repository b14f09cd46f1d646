/*
 * Loads the contest label type list from a network request and publishes it through a state flow
 * that starts empty. fetchLabelTypeList runs on the given scope and can first push the
 * database-cached list so filters show quickly. It then requests on the IO dispatcher, records a
 * monitor entry, and parses the body. On success it writes the list to the cache before setting
 * the flow, so a later cached call shows it.
 */
package com.valrinor.hsdesign.mvi.data

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.mvi.data.request.ContestLabelListRequest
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

/**
 * Each fetch is launched on this scope, so cancelling the scope also cancels a fetch that is still
 * in progress.
 */
class ContestLabelRepository(private val coroutineScope: CoroutineScope) {

    private var DEBUG_MODE = false

    /**
     * Holds the latest list; setting a value equal to the current one does not emit again.
     */
    private val _labelTypeList = MutableStateFlow<List<LabelTypeBean>>(emptyList())
    /**
     * Read-only view, so collectors cannot set the list.
     */
    private val labelTypeList: Flow<List<LabelTypeBean>> = _labelTypeList

    fun getLabelTypeList(): Flow<List<LabelTypeBean>> {
        return labelTypeList
    }

    fun getDEBUG_MODE() = DEBUG_MODE

    fun fetchLabelTypeList(useCache: Boolean) {
        coroutineScope.launch(Dispatchers.Default) {
            //使用缓存,直接塞给我，我着急显示筛选
            var cacheEmitted = false
            if (useCache) {
                try {
                    // A missing cache entry fails this non-null cast and throws, leaving
                    // cacheEmitted false; the element type is not checked, because of erasure.
                    _labelTypeList.value =
                        CacheManager.getDBCache().getCache(CONTEST_LABEL_LIST_KEY) as List<LabelTypeBean>
                    cacheEmitted = true
                }catch (_:Exception) {

                }
            }

            try {
                val request = ContestLabelListRequest()
                val result =  withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // Trace id reported with the monitor record, empty when the header is missing
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    val eagleEyeId: String? =
                        if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        eagleEyeId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // A failed API result becomes an exception, handled by the catch below.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    // The data is turned into a string and parsed again into LabelListBean.
                    JSON.parseObject(wrapper.data.toString(), LabelListBean::class.java)
                }
                // A null body or null result throws here and also ends in the catch below.
                val labelTypeList = result!!.result!!

                // When on, marks the third item of the first three groups as hot; fewer groups or
                // items throw and end in the catch.
                if (getDEBUG_MODE()) {
                    labelTypeList[0].list?.get(2)?.hotFlag = 1
                    labelTypeList[1].list?.get(2)?.hotFlag = 1
                    labelTypeList[2].list?.get(2)?.hotFlag = 1
                }

                CacheManager.getDBCache()
                    .setCache(CONTEST_LABEL_LIST_KEY, labelTypeList)

                _labelTypeList.value = labelTypeList
            } catch (e: Exception) {
                // A failure empties the list unless it was shown from cache earlier in this call.
                if (!cacheEmitted) {
                    _labelTypeList.value = emptyList()
                }
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * The same key is used for both the cache read and the cache write.
         */
        private const val CONTEST_LABEL_LIST_KEY = "__CONTEST_LABEL_LIST"
    }
}
