/*
 * Loads a published web design for metadata editing and builds the edit request that saves it.
 * loadInfo switches the state to EditMeta and fetches the detail bean on the IO dispatcher. It
 * then applies its first labels and, when the detail has no contest, a draft's contest, and
 * publishes the result into uiFlow; a second request fills editDataFlow. Label and contest choices
 * update uiFlow through copy, and edit reads currentInfo plus the chosen labels to send a case
 * edit request. Network calls made through sendAndParse are reported to a monitor and throw when
 * the API fails.
 */
package com.valrinor.hscommunity.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hstoolv2.publish.DesignPublishManager
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.LabelResult
import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.WebDesignDetailBean
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState
import com.valrinor.hstoolv2.publish.model.getFloorPlanInfo
import com.valrinor.hstoolv2.publish.model.setDefaultWhenNull
import com.valrinor.hstoolv2.publish.model.toUiState
import com.valrinor.hstoolv2.publish.repo.PublishLabelRepo
import com.valrinor.hstoolv2.publish.request.D3CaseEditRequest
import com.valrinor.hstoolv2.publish.request.DesignLabelRequest
import com.valrinor.hstoolv2.publish.request.DraftContestRequest
import com.valrinor.hstoolv2.publish.request.WebDesignDetailEditRequest
import com.valrinor.hstoolv2.publish.request.WebDesignDetailRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class HashTagDesignWebEditViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    /**
     * Edit-side state exposed as editDataFlow; only queryDetailEdit writes it, copying in the edit
     * detail and its floor plan info.
     */
    private val _uiWebDesignEditFlow = MutableStateFlow(
        WebDesignEditUiState(
            publishInfo = WebDesignDetailBean(),
            publishType = PublishType.Publish,
            canEditContest = true,
            isLoading = true,
            canPublish = false,
            styleLabelBean = null,
            roomLabelBean = null,
            loadError = false,
            showRenderTip = false,
            isDirty = false
        )
    )

    /**
     * Main screen state exposed as uiFlow; it starts loading with canPublish false and is replaced
     * through copy by showInfo, the label and contest setters and loadError.
     */
    private val _uiFlow = MutableStateFlow(
        WebDesignEditUiState(
            publishInfo = WebDesignDetailBean(),
            publishType = PublishType.Publish,
            canEditContest = true,
            isLoading = true,
            canPublish = false,
            styleLabelBean = null,
            roomLabelBean = null,
            loadError = false,
            showRenderTip = false,
            isDirty = false
        )
    )

    val uiFlow: StateFlow<WebDesignEditUiState> = _uiFlow.asStateFlow()

    val editDataFlow: StateFlow<WebDesignEditUiState> = _uiWebDesignEditFlow.asStateFlow()

    init {
        // Asks the label repository to request the label catalogue once per ViewModel; the result
        // is not awaited here.
        viewModelScope.launch { PublishLabelRepo.INSTANCE.requestLabels() }
    }

    /**
     * Set by setContest and cleared when queryContestByDraft starts, so a contest chosen while the
     * draft request is in flight wins over the draft's contest.
     */
    private var ifContestChangeDuringLoading = false

    /**
     * Null until showInfo finishes, then false.
     */
    private var changedAfterLoad: Boolean? = null

    private suspend fun queryDesignLabels(designId: String) {
        try {
            val request = DesignLabelRequest(designId)
            // sendAndParse blocks while the request runs, so it is moved to the IO dispatcher.
            val labelResult = withContext(Dispatchers.IO) {
                return@withContext request.sendAndParse(LabelResult::class.java)
            }
            // Only the first label of the "designStyler" and "designRoomType" groups is applied;
            // other bizTypes are ignored and a null result leaves the chosen labels as they are.
            labelResult?.result?.forEach {
                when (it.bizType) {
                    "designStyler" -> {
                        if (!it.list.isNullOrEmpty()) {
                            chooseStyle(it.list!![0])
                        }
                    }

                    "designRoomType" -> {
                        if (!it.list.isNullOrEmpty()) {
                            chooseRoom(it.list!![0])
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Label errors are only printed, so they never stop the detail from being shown.
            e.printStackTrace()
        }
    }

    private suspend fun queryDetail(id: String) {
        try {
            val request = WebDesignDetailRequest(id)
            val detailBean = withContext(Dispatchers.IO) {
                return@withContext request.sendAndParse(WebDesignDetailBean::class.java)
            }
            // A non-null bean is shown and ends the method; a null bean or any exception marks the
            // load as failed.
            detailBean?.let {
                showInfo(it)
                return
            }
            loadError()
        } catch (e: Throwable) {
            e.printStackTrace()
            loadError()
        }
    }

    private suspend fun queryDetailEdit(id: String) {
        // runCatching swallows every failure, leaving editDataFlow unchanged.
        runCatching {
            val request = WebDesignDetailEditRequest(id)
            val response = withContext(Dispatchers.IO) {
                return@withContext request.sendAndParse(WebDesignDetailBean::class.java)
            }
            response?.let { pData ->
                pData.setDefaultWhenNull()
                _uiWebDesignEditFlow.value = _uiWebDesignEditFlow.value.copy(
                    publishInfo = pData,
                    floorPlanInfo = pData.getFloorPlanInfo()
                )
            }
        }
    }

    val currentInfo: WebDesignDetailBean get() = _uiFlow.value.publishInfo

    /**
     * Both queries run one after the other, so queryDetailEdit starts only after the labels and
     * draft contest of queryDetail have been applied.
     */
    suspend fun loadInfo(id: String) {
        _uiFlow.value = _uiFlow.value.copy(publishType = PublishType.EditMeta)
        queryDetail(id)
        queryDetailEdit(id)
    }

    private suspend fun showInfo(designPublishInfo: WebDesignDetailBean) {
        // Defaults are filled before caseId and contest are read below.
        designPublishInfo.setDefaultWhenNull()
        designPublishInfo.caseId?.let {
            queryDesignLabels(it)
        }
        // The draft contest is looked up by caseId only when the detail carries no contest.
        if (designPublishInfo.contest == null) {
            designPublishInfo.caseId?.let {
                queryContestByDraft(it)
            }
        }
        // Loading is cleared in its own update before the detail is applied in a second one.
        _uiFlow.value = _uiFlow.value.copy(isLoading = false)
        // Loading resets isDirty; roomTypeList is null when spaceDetailDisplayList is null.
        _uiFlow.value = _uiFlow.value.copy(
            publishInfo = designPublishInfo,
            isDirty = false,
            floorPlanInfo = designPublishInfo.getFloorPlanInfo(),
            roomTypeList = designPublishInfo.spaceDetailDisplayList?.map { pItem ->
                pItem.toUiState()
            }
        )
        checkIfCanPublish()
        changedAfterLoad = false
    }

    private suspend fun queryContestByDraft(id: String) {
        ifContestChangeDuringLoading = false
        try {
            val req = DraftContestRequest(id)
            val resp = req.sendRaw()
            // setContest was called while this request ran, so the draft result is dropped.
            if (ifContestChangeDuringLoading) {
                return
            }
            // The first contest of the "result" array is applied; an empty array leaves the
            // contest unset and any exception is swallowed.
            val contests = resp.data.getJSONArray("result")
            if (contests.isNotEmpty()) {
                setContest(contests.getJSONObject(0))
            }
        } catch (e: Throwable) {
        }
    }

    fun chooseRoom(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(roomLabelBean = selected)
    }

    fun chooseStyle(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(styleLabelBean = selected)
    }

    /**
     * The flag is set at once but the contest is applied 500 ms later; the copy reads currentInfo
     * at that moment, so changes made during the delay are kept.
     */
    fun setContest(contest: JSONObject) {
        ifContestChangeDuringLoading = true
        viewModelScope.launch {
            delay(500)
            _uiFlow.value = _uiFlow.value.copy(publishInfo = currentInfo.copy(contest = contest))
        }
    }

    @Throws(TalvarioRemoteException::class)
    suspend fun edit(addTag: String, updateNotification: Boolean = true) {
        // Every field is read from currentInfo and uiFlow at the time edit is called.
        val request = D3CaseEditRequest().apply {
            caseId = currentInfo.caseId
            designId = currentInfo.assetId
            // contestId is null when no contest is set.
            contestId = currentInfo.contest?.getString("id")
            tagIds =
                mutableListOf<String?>().apply {
                    // Existing tag ids come first and addTag is appended, e.g. tags "a","b" with
                    // addTag "c" give ["a","b","c"]; each hashTagInfos element is cast to
                    // JSONObject, so any other element type throws.
                    currentInfo.hashTagInfos
                        ?.map { (it as JSONObject).getString("tagId") }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { this.addAll(it) }
                }.apply {
                    add(addTag)
                }.toList().let {
                    if (it.isEmpty()) {
                        null
                    } else {
                        it
                    }
                }

            title = currentInfo.name
            description = currentInfo.description

            // Room and style ids are only set when a label is chosen; otherwise the request keeps
            // its own values.
            _uiFlow.value.roomLabelBean?.let {
                roomTypeIds = listOf(it.id)
            }
            _uiFlow.value.styleLabelBean?.let {
                styleIds = listOf(it.id)
            }
        }
        // A failing send throws to the caller before any update notification.
        request.sendRaw()
        // Callers pass false to save without triggering onDesignUpdate.
        if (updateNotification) {
            DesignPublishManager.onDesignUpdate()
        }
    }

    /** 校验当前数据能否直接进行发布 */
    fun checkIfCanPublish() {
        _uiFlow.value = _uiFlow.value.copy(canPublish = true)
    }

    fun loadError() {
        // The error flag is set inside a coroutine, so it appears on the next dispatch rather than
        // during the call.
        viewModelScope.launch {
            _uiFlow.value = _uiFlow.value.copy(loadError = true)
        }
    }
}

/**
 * Runs the request synchronously, reports it to the network monitor and parses the response data
 * into [clazz]. Throws [TalvarioRemoteException] when the API call fails.
 */
private fun <T> BaseTalvarioRequest.sendAndParse(clazz: Class<T>): T? {
    // Each call is reported under the request's apiName.
    val monitor = HSMonitor("network", apiName)
    // syncStart runs the request on the calling thread, which is why callers switch to the IO
    // dispatcher.
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this))
    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
    // The first x-eagleeye-id header value is reported as the trace id, or an empty string when
    // the header is absent or empty.
    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
    // Success is reported as 1 and failure as 0, together with retCode and retMsg.
    monitor.commit(
        if (wrapper.isApiSuccess) 1 else 0,
        eagleEyeId ?: "",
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
    // The response data is turned into a string and parsed with fastjson into clazz.
    return JSON.parseObject(wrapper.data.toString(), clazz)
}
