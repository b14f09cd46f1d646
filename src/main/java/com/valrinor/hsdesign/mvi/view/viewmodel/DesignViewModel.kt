/*
 * Loads home-screen resource content and records answers to one specific survey. initResMulti runs
 * a blocking network query on the IO dispatcher, records the outcome with a monitor, parses the
 * JSON payload and publishes three pieces of content through read-only StateFlows. Separately, the
 * init block listens on a shared event bus for survey-filter updates with one fixed key and sends
 * the chosen occupation and purpose to the server. Both paths run in viewModelScope, so they stop
 * when the ViewModel is cleared.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.model.request.OccupationUpdate2Request
import com.valrinor.hsdesign.model.request.ResMultiQueryRequest
import com.valrinor.hsdesigncore.widget.survey.HSSurveyFilterUpdateEvent
import com.valrinor.hsdesignapi.model.ResMultiQueryResponse
import com.valrinor.hsdesignapi.model.ResourceContent
import com.talvario.android.network.sendRaw
import com.talvario.valrinor.HSSessionManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesignViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Holds the first location's content for scene "appHomeHeader"; it stays null until a
     * successful query finds that scene.
     */
    private val _appHomeHeader: MutableStateFlow<ResourceContent?> = MutableStateFlow(null)
    val appHomeHeader: StateFlow<ResourceContent?> = _appHomeHeader.asStateFlow()

    private val _appHomeBottom: MutableStateFlow<ResourceContent?> = MutableStateFlow(null)
    val appHomeBottom: StateFlow<ResourceContent?> = _appHomeBottom.asStateFlow()

    /**
     * Starts as an empty list rather than null, but a successful response without an "appHome"
     * scene sets it to null.
     */
    private val _appHome: MutableStateFlow<List<ResourceContent>?> = MutableStateFlow(emptyList())
    val appHome: StateFlow<List<ResourceContent>?> = _appHome.asStateFlow()

    /**
     * Collection starts once per instance and runs on Dispatchers.Default for as long as
     * viewModelScope is active.
     */
    init {
        HSBus.busImpl.bus.filterIsInstance<HSSurveyFilterUpdateEvent>()
            .filter {
                it.key == "fill_survey_01"
            }
            .onEach { event ->
                val group = event.result.groupBy { it.clusterId }
                val occupation = group["occupation"]?.get(0)?.value
                val purpose = group["purpose"]?.get(0)?.value
                // Both answers are required, and if either is missing or empty, no request, toast
                // or tracking event happens.
                if (occupation.isNullOrEmpty() || purpose.isNullOrEmpty()) return@onEach
                val response = OccupationUpdate2Request(
                    occupations = occupation,
                    purposes = purpose
                ).sendRaw()
                if (response.isApiSuccess) {
                    HSToast.showShort(com.taobao.hsresource.R.string.tool_submission_success)
                }
                // The click event is tracked whether or not the update call succeeded.
                AnalyticsUtils.getInstance().trackClickEvent(
                    "design_main",
                    "user_tag_survey_sumit",
                    mapOf("user_id" to HSSessionManager.getInstance().session.uid, "answer_id" to purpose)
                )
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * Each call launches a separate query, and a successful one overwrites all three flows.
     */
    fun initResMulti() {
        viewModelScope.launch {
            try {
                val request = ResMultiQueryRequest()
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // The trace id is the first "x-eagleeye-id" header value, or an empty string
                    // when the header is absent or empty.
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    // The monitor records every call before the success check, so failures are
                    // logged with a status of 0.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // Throwing here jumps to the catch below, so the flows keep their previous
                    // values after a failed call.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), ResMultiQueryResponse::class.java)
                }
                _appHomeHeader.value = response?.data?.firstOrNull { it.scene == "appHomeHeader" }
                    ?.resourceLocations?.firstOrNull()?.resourceContent
                _appHomeBottom.value = response?.data?.firstOrNull { it.scene == "appHomeBottom" }
                    ?.resourceLocations?.firstOrNull()?.resourceContent
                _appHome.value = response?.data?.firstOrNull { it.scene == "appHome" }
                    ?.resourceLocations?.mapNotNull {
                        // Copies the location's id onto its content object, changing the parsed
                        // content in place; locations without content are dropped.
                        it.resourceContent?.apply {
                            id = it.id
                        }
                    }
            } catch (e: Exception) {
                // request failures are ignored
            }
        }
    }
}
