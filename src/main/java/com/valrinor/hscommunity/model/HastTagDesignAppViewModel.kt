/*
 * Loads one design's details for metadata editing and publishes every change as a new copy of a
 * single PublishUiState in uiFlow. loadInfo switches the state to EditMeta and calls queryDetail,
 * which fetches the detail and hands it to showInfo. showInfo then awaits the style and room label
 * lookup and, if needed, the draft contest lookup before it installs the loaded info. setContest
 * applies a contest after a delay and sets ifContestChangeDuringLoading, which queryContestByDraft
 * checks so a slower draft result cannot overwrite that choice. edit builds an update request from
 * currentInfo and the chosen labels.
 */
package com.valrinor.hscommunity.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hstoolv2.publish.DesignPublishManager
import com.valrinor.hstoolv2.publish.model.DesignPublishInfo
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.LabelResult
import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.model.setDefaultWhenNull
import com.valrinor.hstoolv2.publish.repo.PublishLabelRepo
import com.valrinor.hstoolv2.publish.request.DesignDetailRequest
import com.valrinor.hstoolv2.publish.request.DesignLabelRequest
import com.valrinor.hstoolv2.publish.request.DraftContestRequest
import com.valrinor.hstoolv2.publish.request.EditMetaRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HastTagDesignAppViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle
) :
    ViewModel() {

    /**
     * The arguments are positional, so their order must match PublishUiState's constructor; after
     * this, each update replaces the value with a copy.
     */
    private val _uiFlow = MutableStateFlow(
        PublishUiState(DesignPublishInfo(), PublishType.Publish, true, false, null, null, false, emptyList())
    )
    val uiFlow = _uiFlow.asStateFlow()

    /**
     * queryContestByDraft resets this to false when it starts and setContest sets it to true; a
     * draft result that arrives after a true value is dropped.
     */
    var ifContestChangeDuringLoading = false

    /**
     * This stays null until showInfo has completed once.
     */
    private var changedAfterLoad: Boolean? = null

    init {
        // The label catalogue is requested once for each ViewModel instance; nothing in this class
        // keeps the result.
        viewModelScope.launch {
            PublishLabelRepo.INSTANCE.requestLabels()
        }
    }

    val currentInfo: DesignPublishInfo
        get() = _uiFlow.value.publishInfo

    /**
     * A failed call throws inside the IO block and is only printed, so any earlier room and style
     * choices stay in place.
     */
    private suspend fun queryDesignLabels(designId: String) {
        try {
            val labelResult = withContext(Dispatchers.IO) {
                val request = DesignLabelRequest(designId)
                val monitor = HSMonitor("network", request.apiName)
                val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // This takes the first value of the trace header, or an empty string when the
                // header or its list is missing or empty, so commit never receives null.
                val eagleEyeId =
                    response.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: ""
                monitor.commit(
                    if (response.isApiSuccess) 1 else 0, eagleEyeId, response.retCode,
                    response.mtopResponse.retMsg, null
                )
                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                // A null parse result returns before any labels are applied.
                JSON.parseObject( response.data.toString(), LabelResult::class.java)
            } ?: return

            // Only the first entry of each group is chosen: a designStyler list [s1, s2] selects
            // s1 as the style, an empty list changes nothing, and other bizTypes are ignored.
            labelResult.result?.map {
                when (it.bizType) {
                    "designStyler" -> it.list?.let { if (it.size > 0) chooseStyle(it[0]) }
                    "designRoomType" -> it.list?.let { if (it.size > 0) chooseRoom(it[0]) }
                    else -> Unit
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * This uses the same request, monitor and throw pattern as queryDetail's label lookup, but a
     * null body or any throwable, including a failure in showInfo, ends in loadError.
     */
    suspend fun queryDetail(id: String, toolVersion: String = "") {
        try {
            val detail = withContext(Dispatchers.IO) {
                val request = DesignDetailRequest(id, false)
                val monitor = HSMonitor("network", request.apiName)
                val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                val eagleEyeId =
                    response.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: ""
                monitor.commit(
                    if (response.isApiSuccess) 1 else 0, eagleEyeId, response.retCode,
                    response.mtopResponse.retMsg, null
                )
                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                JSON.parseObject( response.data.toString(), DesignPublishInfo::class.java)
            }

            if (detail == null) {
                loadError()
                return
            }

            showInfo(detail, toolVersion)

        } catch (e: Throwable) {
            e.printStackTrace()
            loadError()
        }
    }

    suspend fun loadInfo(id: String) {
        // The type is set before the request, so observers see edit mode even when loading then
        // fails.
        _uiFlow.value = _uiFlow.value.copy(publishType = PublishType.EditMeta)
        queryDetail(id)
    }

    private suspend fun showInfo(designPublishInfo: DesignPublishInfo, toolVersion: String) {
        // Defaults are filled in before the id and contest are read.
        designPublishInfo.setDefaultWhenNull()
        designPublishInfo.id?.let {
            queryDesignLabels(it)
        }
        // When there is no contest and no id, neither branch updates the contest or hideContest.
        if (designPublishInfo.contest == null) {
            designPublishInfo.id?.let {
                queryContestByDraft(it)
            }
        } else {
            _uiFlow.value = _uiFlow.value.copy(
                hideContest = false
            )
        }

        // The delayed copy in setContest normally runs after this assignment, so a draft contest
        // is placed on the loaded info and not replaced by it.
        _uiFlow.value = _uiFlow.value.copy(
            publishInfo = designPublishInfo,
            detailMediaList = designPublishInfo.getMediaList()
        )

        checkIfCanPublish()

        changedAfterLoad = false
    }


    /**
     * runCatching swallows network and parsing failures, so a missing or unreadable draft contest
     * leaves the state unchanged.
     */
    suspend fun queryContestByDraft(id: String) {
        ifContestChangeDuringLoading = false
        kotlin.runCatching {
            val request = DraftContestRequest(id)
            val contest = request.sendRaw()

            // The flag is checked after the request returns, which catches a contest the user
            // chose while the request was still in flight.
            if (ifContestChangeDuringLoading) return@runCatching
            var resultList = contest.data.getJSONArray("result")
            if (resultList.isEmpty()) {
                return@runCatching
            }
            setContest(resultList.getJSONObject(0))
        }
    }

    fun chooseRoom(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(roomLabelBean = selected)
    }

    fun chooseStyle(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(styleLabelBean = selected)
    }


    /**
     * After 500 ms, the copy is made from currentInfo as it is at that moment, so other fields
     * changed during the wait are kept.
     */
    fun setContest(contest: JSONObject) {
        ifContestChangeDuringLoading = true
        viewModelScope.run {
            launch {
                delay(500)
                _uiFlow.value = _uiFlow.value.copy(
                    publishInfo = currentInfo.copy(
                        contest = contest
                    )
                )
            }
        }
    }



    @Throws(TalvarioRemoteException::class)
    suspend fun edit(addTag: String, updateNotification: Boolean = true) {
        EditMetaRequest().apply {
            id = currentInfo.id
            contestId = currentInfo.contest?.getString("id")
            // Existing tag ids come first and addTag is added last without a duplicate check: tags
            // with ids a and b plus addTag c give [a, b, c]. Each tag must be a JSONObject, or the
            // cast throws.
            tagIds = mutableListOf<String>().apply {
                currentInfo.tags?.map {
                    (it as JSONObject).getString("tagId")
                }?.let {
                    if (it.isNotEmpty()) addAll(it)
                }
                add(addTag)
            }.toList()
            if (tagIds.isEmpty()) {
                tagIds = null
            }
            title = currentInfo.title
            description = currentInfo.description
            toolVersion = currentInfo.toolVersion
            // Room and style are sent as one-element lists only when chosen; otherwise the request
            // keeps its own default values.
            _uiFlow.value.roomLabelBean?.let {
                roomTypeIds = listOf(it.id)
            }
            _uiFlow.value.styleLabelBean?.let {
                stylerIds = listOf(it.id)
            }
        }.sendRaw()
        if (updateNotification) {
            DesignPublishManager.onDesignUpdate()
        }
    }


    fun checkIfCanPublish() {
        // No condition is tested; this only sets canPublish to true.
        _uiFlow.value = _uiFlow.value.copy(
            canPublish = true
        )
    }



    fun loadError() {
        // The update is launched rather than applied directly, so it takes effect once the
        // coroutine runs.
        viewModelScope.launch {
            _uiFlow.value = _uiFlow.value.copy(
                loadError = true
            )
        }
    }



}
