/*
 * Loads the model package list that the screen shows and publishes it through a single state flow.
 * Calling init with an empty or null id reads a cached list from the database cache. Any other id
 * fetches one package over the network on the IO dispatcher, records the call's outcome, parses
 * the response and wraps it as a one-element list. Every failure is swallowed by runCatching, so a
 * failed load leaves the flow's previous value in place.
 */
package com.valrinor.hsmodel.viewmodel

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.api.ModelList2Request
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.view.collection.ModelPackageBean
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModelPackageListViewModel(private val _savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Starts empty and is only ever replaced as a whole list. It is never appended to, and it
     * keeps its last value when a load fails.
     */
    val modelCollectionsFlow =
        MutableStateFlow<List<ModelPackagePageListData>>(emptyList())

    fun init(packageId: String?) {
        viewModelScope.launch {
            // Null and "" both take the cache path. That is why the non-null assertion on the id
            // in the other branch holds.
            if (TextUtils.isEmpty(packageId)) {
                // A cache read that throws is discarded and the flow keeps its value. A missing
                // entry sets an empty list instead.
                runCatching {
                    modelCollectionsFlow.value =
                        CacheManager.getDBCache()
                            .get<List<ModelPackagePageListData>>(
                                _savedStateHandle["cacheKey"] ?: "___CACHE_MODEL_COLLECTION_APP_CHOSEN"
                            ) ?: emptyList()
                }
            } else {
                runCatching {
                    val request = ModelList2Request(packageId!!)
                    // The blocking syncStart call runs off the main thread, and the block's result
                    // is the parsed bean.
                    withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", request.apiName)
                        val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                        // Trace id of the request, reported along with the result
                        val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        // Becomes "" when the header is absent or its list is empty.
                        val eagleEyeId =
                            if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                        // Committed before the success check, so failed calls are reported too,
                        // with 1 for success and 0 for failure.
                        monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            eagleEyeId ?: "",
                            wrapper.retCode,
                            wrapper.mtopResponse.retMsg,
                            null
                        )
                        // The exception makes the outer runCatching fail, so getOrNull gives null
                        // and the let block is skipped.
                        if (!wrapper.isApiSuccess) {
                            throw TalvarioRemoteException(
                                wrapper.mtopResponse,
                                wrapper.mtopResponse.retMsg,
                                wrapper.retCode,
                                wrapper.response
                            )
                        }
                        JSON.parseObject(wrapper.data.toString(), ModelPackageBean::class.java)
                    }
                }.getOrNull()?.let {
                    // Errors while mapping the bean are caught here as well and leave the flow
                    // unchanged.
                    runCatching {
                        // One package becomes a one-element list. bannerUrl reuses
                        // appBannerUrl, and fields the bean lacks are left blank.
                        modelCollectionsFlow.value =
                            listOf(
                                ModelPackagePageListData(
                                    id = it.id,
                                    cnName = "",
                                    coverUrl = "",
                                    appBannerUrl = it.appBannerUrl,
                                    bannerUrl = it.appBannerUrl,
                                    enName = it.enName,
                                    poolTrendTag = it.poolTrendTag,
                                    modelCount = it.modelCount,
                                    sellType = "",
                                    defaultRoomId = it.defaultRoomId,
                                    modelListData = it.modelList?.map {
                                        // This inner it is each entry of the bean's modelList, not
                                        // the bean itself, and a null modelList yields null.
                                        it.toModelListData()
                                    }
                                )
                            )
                    }
                }
            }
        }

    }
}
