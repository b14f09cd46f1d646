/*
 * Drives a paged, filterable model list. A cached paging repo builds each page request from the
 * current child-tier, color and brand filters and sends it on the IO dispatcher. The first page
 * also fills the color and brand option lists while the color list is still empty. Each filter
 * handler records a tracking event, stores the choice and refreshes the repo so paging restarts
 * with the new request. The exposed paging flow overlays collect events onto loaded items, and
 * every request goes through a private send helper that reports to the monitor and throws on API
 * failure.
 */
package com.valrinor.hsmodel.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.ModelListRequest
import com.valrinor.hsmodel.api.ModelListResponse
import com.valrinor.hsmodel.model.MetaTier
import com.valrinor.hsmodel.model.MetaTierChild
import com.valrinor.hsmodel.model.MetaTierRequest
import com.valrinor.hsmodel.model.MetaTierResponse
import com.valrinor.hsmodel.model.ModelBand
import com.valrinor.hsmodel.model.ModelColor
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.viewmodel.repo.CommonCachedPagingListRepo
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.inject
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 商品列表 viewModel
 */
class ModelListViewModel : BasePagingViewModel<ModelInfo>() {
    /**
     * The request builder reads the filter flows on every page load, so a refresh after a filter
     * change sends the new ids. An unset filter sends a null field.
     */
    val repo: CommonCachedPagingListRepo<ModelInfo> =
        CommonCachedPagingListRepo(
            viewModelScope, { pageNo ->
                ModelListRequest(pageSize = 60,
                    pageNo = pageNo,
                    childTierId = childTreeFilter.value?.uuid,
                    colorBlock = colorFilter.value?.id,
                    brandId = brandFilter.value?.id)
            }, { null },
            { request ->
                withContext(Dispatchers.IO) {
                    request.send(ModelListResponse::class.java)
                }!!.also {
                    // Only page one runs this, and only while colors are empty, so later pages and
                    // refreshes keep the first lists. Brands are filled under the same check.
                    if (request is ModelListRequest && request.pageNo == 1 && colorsFlow.value.isEmpty()) {
                        // A blank ModelColor is put first as the leading option, ahead of the
                        // server colors. A null server list leaves just that entry.
                        colorsFlow.value = mutableListOf<ModelColor>().apply {
                            add(ModelColor())
                            addAll(it.colors ?: listOf())
                        }
                        brandsFlow.value = mutableListOf<ModelBand>().apply {
                            add(ModelBand())
                            addAll(it.brands ?: listOf())
                        }
                    }
                }
            }
        )

    /**
     * Filled by getFilters. It stays empty until the tier request succeeds.
     */
    val metaTreeFlow = MutableStateFlow<List<MetaTier>>(emptyList())
    //颜色筛选
    val colorsFlow = MutableStateFlow<List<ModelColor>>(emptyList())
    //品牌筛选
    val brandsFlow = MutableStateFlow<List<ModelBand>>(emptyList())
    //当前颜色筛选项
    val colorFilter = MutableStateFlow<ModelColor?>(null)
    //当前品牌筛选项
    val brandFilter = MutableStateFlow<ModelBand?>(null)
    //当前品类筛选父
    val treeFilter = MutableStateFlow<MetaTier?>(null)
    //当前品类筛选子
    val childTreeFilter = MutableStateFlow<MetaTierChild?>(null)

    //选择了筛选类型埋点监听
    val choseFilterEvent = MutableSharedFlow<Any?>()


    init {
        // Only launches a coroutine, so construction doesn't wait for the tier list.
        getFilters()
    }

    fun onChoseType(it: MetaTierChild) {
        // Tracking runs in its own coroutine, so the filter change and refresh below don't wait
        // for it.
        viewModelScope.launch {
            AnalyticsUtils.getInstance().trackExposureEvent("market", "category_click", null)
            choseFilterEvent.emit(null)
        }
        // The filter is set before refresh so the rebuilt request reads the new value.
        childTreeFilter.value = it
        repo.refresh()
    }

    fun onChoseColor(color: ModelColor) {
        viewModelScope.launch {
            AnalyticsUtils.getInstance().trackExposureEvent("market", "category_click", null)
            choseFilterEvent.emit(null)
        }
        colorFilter.value = color
        repo.refresh()

    }

    fun onChoseBrand(band: ModelBand) {
        viewModelScope.launch {
            AnalyticsUtils.getInstance().trackExposureEvent("market", "category_click", null)
            choseFilterEvent.emit(null)
        }
        brandFilter.value = band
        repo.refresh()
    }

    /**
     * Each emission maps every loaded item against the current collect events.
     */
    override val pagingFlow: Flow<PagingData<ModelInfo>> =
        repo.getPagingFlow(PagingConfig(60)).inject(
            viewModelScope, repo.pagingDataRepository.invalidateFlow,
            ModelManager.modelCollectEventFlow,
            { data, events ->
                //收藏或者取消会直接更新数据项
                data.map {
                    // find takes the first event with a matching id. For example, item id 7 with
                    // event id 7, collected=true, becomes a copy with collected=true and that
                    // event's favoritesId. Items with no event pass through unchanged.
                    val event = events.find { e -> e.id == it.id }
                    if (event != null) {
                        it.copy(collected = event.collected, favoritesId = event.favoritesId)
                    } else {
                        it
                    }
                }
            })

    fun getFilters() {
        viewModelScope.launch {
            try {
                metaTreeFlow.value =
                    withContext(Dispatchers.IO) {
                        MetaTierRequest().send(MetaTierResponse::class.java)
                    }?.metaTiers ?: listOf()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    // Runs the request synchronously, reports it to the monitor and parses the data
    private fun <T> BaseTalvarioRequest.send(clazz: Class<T>): T? {
        val monitor = HSMonitor("network", apiName)
        val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this))
        // The trace id is the first value of this header, or an empty string when the header is
        // absent or empty.
        val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
        val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
        // Reports 1 for API success and 0 otherwise, together with the trace id, return code and
        // message. The report is sent before the failure check, so failed calls are reported too.
        monitor.commit(
            if (wrapper.isApiSuccess) 1 else 0, traceId ?: "", wrapper.retCode,
            wrapper.mtopResponse.retMsg, null
        )
        if (!wrapper.isApiSuccess) {
            // A failed call throws here instead of returning, so callers get an exception, not
            // null.
            throw TalvarioRemoteException(
                wrapper.mtopResponse, wrapper.mtopResponse.retMsg,
                wrapper.retCode, wrapper.response
            )
        }
        // The response data is turned back into a string and parsed into the requested class.
        return JSON.parseObject(wrapper.data.toString(), clazz)
    }
}
