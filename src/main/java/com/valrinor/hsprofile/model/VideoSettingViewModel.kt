/*
 * Backs a video-settings screen: it reads design and image ids from the saved state, loads the
 * design detail (only when no top image id was passed) and then the design's image list, and
 * exposes the results as state flows. Image lists longer than six are cut to six entries plus a
 * trailing "more" entry, and media picked elsewhere and announced on the bus is placed just before
 * that entry. The view model also loads authority benefits behind a loading dialog and submits a
 * render export that maps the outcome to a status string. All requests go through the private send
 * helper, which runs on IO, reports each call, throws on API failure and parses the JSON data.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesignapi.model.MyHomeDesignListImgData
import com.valrinor.hsprofile.enumeration.VideoRatioEnum
import com.valrinor.hsprofile.event.ChooseSingleMediaOverEvent
import com.valrinor.hsprofile.request.DesignDetailRequest
import com.valrinor.hsprofile.request.DesignImgListRequest
import com.valrinor.hsprofile.request.GetAuthorityBenefitsRequest
import com.valrinor.hsprofile.request.VideoImageTplRenderSubmitRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the request on the IO dispatcher, reports the call to [HSMonitor] and parses the response data as [T].
 * Throws [TalvarioRemoteException] when the API call is not successful.
 */
private suspend inline fun <reified T> BaseTalvarioRequest.send(): T? = withContext(Dispatchers.IO) {
    // Every call is reported under the "network" category, keyed by the request's API name.
    val monitor = HSMonitor("network", this@send.apiName)
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this@send))
    // The trace id is the first x-eagleeye-id header value, or an empty string when the header is
    // missing or empty.
    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
    val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
    // The monitor is committed before the success check, so failed calls are reported too, with 0
    // instead of 1.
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
    // The payload's string form is parsed into T, so callers still handle a null result.
    JSON.parseObject(wrapper.data.toString(), T::class.java)
}

/**
 * Holds screen state for choosing a design image and its video ratio, and for starting an export.
 */
class VideoSettingViewModel(private val _savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object

    /**
     * When true, queryImageList keeps every returned image instead of six, and still appends the
     * "more" entry.
     */
    private var DEBUG_MODE = false

    val imgUrl = MutableStateFlow<String?>(null)

    val imgRatio = MutableStateFlow<String?>(null)
    val proportionRatio = MutableStateFlow<String?>(null)
    val proportionResolution = MutableStateFlow<String?>(null)

    private val _myHomeDesignList = MutableStateFlow<List<MyHomeDesignSelectUiState>>(emptyList())
    val myHomeDesignList = _myHomeDesignList.asStateFlow()

    /**
     * Read once at creation; a non-empty value skips the detail request and marks the matching
     * list entry as selected.
     */
    val topImgId = _savedStateHandle.get<String?>("topImgId") ?: ""

    /**
     * Stays as passed in unless empty, in which case the design detail supplies it.
     */
    var imgId = _savedStateHandle.get<String?>("imgId") ?: ""
    private var designId = _savedStateHandle.get<String?>("designId") ?: ""
    private var designVersion = _savedStateHandle.get<String?>("designVersion") ?: ""
    var toolVersion = ""
    var designStatus = 0

    private val _benefits = MutableStateFlow<List<AuthorityBenefitsData>>(emptyList())
    val benefits: Flow<List<AuthorityBenefitsData>> = _benefits

    init {
        initData()

        // For each ChooseSingleMediaOverEvent, the chosen media goes into the "more" slot as an
        // unselected entry with the third flag set.
        viewModelScope.launch {
            HSBus.busImpl.bus.collect { event ->
                if (event is ChooseSingleMediaOverEvent) {
                    setHasMoreMyHomeDesign(MyHomeDesignSelectUiState(event.data, false, true))
                }
            }
        }
    }

    fun initData() {
        // Without a design id nothing is loaded and every flow keeps its initial value.
        if (!TextUtils.isEmpty(designId)) {
            viewModelScope.launch {
                if (TextUtils.isEmpty(topImgId)) {
                    // A failed detail request is swallowed here, so the image list is still
                    // queried.
                    kotlin.runCatching {
                        val detailInfo = DesignDetailRequest(designId).send<ProfileDesignDetailInfo>()
                        if (TextUtils.isEmpty(imgId)) {
                            imgId = detailInfo?.imageId ?: ""
                        }
                        designVersion = detailInfo?.version ?: ""
                        imgUrl.value = detailInfo?.image ?: null
                        toolVersion = detailInfo?.toolVersion ?: ""
                        // Falls back to status 1 when the detail has no status.
                        designStatus = detailInfo?.status ?: 1
                        val supportImageRatio = detailInfo?.imageRatio
                        if (!supportImageRatio.isNullOrEmpty()) {
                            imgRatio.value = supportImageRatio
                        } else {
                            // A missing or empty ratio from the server falls back to R_2_1.
                            imgRatio.value = VideoRatioEnum.R_2_1.code
                        }
                    }
                }
                try {
                    queryImageList(designId)
                } catch (e: Exception) {
                }
            }
        }
    }

    suspend fun queryImageList(id: String) {
        kotlin.runCatching {
            val req = DesignImgListRequest(1, 20, id, 1, topImgId, true, 20)
            val imgList = req.send<MyHomeDesignListImgData>()
            if (!imgList?.data.isNullOrEmpty()) {
                // For example, 9 images give the first six plus a "more" entry that wraps image 0,
                // seven items in all; six or fewer are shown unchanged, and a null or empty result
                // leaves the list as it was.
                if (imgList!!.data!!.count() > 6 || DEBUG_MODE) {
                    val tempList = mutableListOf<MyHomeDesignSelectUiState>()
                    if (DEBUG_MODE) {
                        tempList.addAll(imgList.data!!.map { e -> e.toSelectUiState() })
                    } else {
                        tempList.addAll(imgList.data!!.subList(0, 6).map { e -> e.toSelectUiState() })
                    }
                    val more = imgList.data!!.get(0)
                    tempList.add(MyHomeDesignSelectUiState(more, true))
                    // refresh check status
                    if (!TextUtils.isEmpty(topImgId)) {
                        // Only the first entry whose id matches is selected, and the loop stops
                        // there; entries before it are set unselected.
                        for (a in tempList) {
                            a.selected = topImgId == a.data.id ?: ""
                            if (a.selected) break
                        }
                    }
                    _myHomeDesignList.value = tempList
                } else {
                    _myHomeDesignList.value = imgList.data!!.map { e -> e.toSelectUiState() }
                }
            }
        }
    }

    // 获取 six 位置的数据
    fun getHasMoreMyHomeDesign(): MyHomeDesignSelectUiState? {
        // An 8-item list has picked media at index 6, so that entry is returned; any other
        // non-empty list returns its first item, and an empty list returns null.
        val length = myHomeDesignList.value.size
        if (length == 8) {
            return myHomeDesignList.value[6]
        }
        if (!myHomeDesignList.value.isNullOrEmpty()) return myHomeDesignList.value[0]
        return null
    }

    fun setHasMoreMyHomeDesign(data: MyHomeDesignSelectUiState) {
        val length = myHomeDesignList.value.size
        // The first pick on a 7-item list is inserted before the trailing "more" entry, making 8
        // items with the pick at index 6; later picks replace index 6.
        if (length == 8) {
            val tempList = mutableListOf<MyHomeDesignSelectUiState>()
            tempList.addAll(myHomeDesignList.value)
            tempList.removeAt(6)
            tempList.add(6, data)
            _myHomeDesignList.value = tempList
        } else if (myHomeDesignList.value.isNotEmpty()
            && myHomeDesignList.value.size > 1
        ) {
            val tempList = mutableListOf<MyHomeDesignSelectUiState>()
            tempList.addAll(myHomeDesignList.value)
            tempList.add(myHomeDesignList.value.size - 1, data)
            _myHomeDesignList.value = tempList
        }
    }

    fun getAuthorityBenefits() {
        viewModelScope.launch {
            HSLoadingDialog.show()
            try {
                // 如果已存在权益数据，则加载动画停留 2s
                if (_benefits.value.isNotEmpty()) {
                    // The extra 2000 ms wait only happens on repeat loads, when benefits are
                    // already held.
                    kotlinx.coroutines.delay(2000)
                }
                // Failures are swallowed, and an empty or missing benefit list keeps the current
                // value.
                runCatching {
                    val response = GetAuthorityBenefitsRequest().send<AuthorityBenefitsResponse>()
                    if (response?.data?.benefits?.isNotEmpty() == true) {
                        _benefits.value = response.data.benefits
                    }
                }
            } finally {
                // Runs in finally, so the dialog is hidden even when the coroutine is cancelled
                // during the delay.
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * @return String "EXPORT_STATUS_SUCCESS" 导出成功
     *                    "EXPORT_STATUS_INSUFFICIENT_EQUITY 权益不足"
     *                    "EXPORT_STATUS_OTHER_ERROR 其它错误"
     */
    suspend fun export(videoTemplateCode: String?, duration: Int?): String {
        // Remains the result for any outcome other than the two recognised ones.
        var renderStatus = "EXPORT_STATUS_OTHER_ERROR"
        HSLoadingDialog.show()
        runCatching {
            val req = VideoImageTplRenderSubmitRequest(imgId, proportionResolution.value, proportionRatio.value, designId, designVersion, videoTemplateCode, duration)
            // A response that arrives but is not an API success leaves the status at other error.
            val apiStatus = req.sendRaw().isApiSuccess
            if (apiStatus) {
                renderStatus = "EXPORT_STATUS_SUCCESS"
            }
        }.onFailure { ex ->
            if (ex is TalvarioRemoteException) {
                // Only this remote error code maps to insufficient equity; any other failure stays
                // other error.
                if (ex.code == "FAIL_BIZ_INSUFFICIENT_EQUITY") {
                    renderStatus = "EXPORT_STATUS_INSUFFICIENT_EQUITY"
                }
            }
        }
        HSLoadingDialog.hide()
        return renderStatus
    }
}
