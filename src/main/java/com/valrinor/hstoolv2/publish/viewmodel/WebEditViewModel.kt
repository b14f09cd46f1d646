/*
 * Loads a design's publish details for editing, merges any locally cached edits, and sends the
 * edited fields back as a case edit. loadInfo takes an id from the saved state: "id" for editing
 * metadata, otherwise the "id" field of the JSON in "data" for publishing. It then runs the detail
 * request, which fills uiFlow, and the edit-detail request, which fills editDataFlow. showInfo
 * sets defaults and looks up style and room labels, plus a contest from the draft when the detail
 * has none, before it publishes the detail, applies the cache and arms change tracking. The update
 * methods change the bean held in uiFlow in place, and edit reads that bean and the chosen labels
 * to build its request.
 */
package com.valrinor.hstoolv2.publish.viewmodel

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
import com.talvario.cache.CacheManager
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

/**
 * Description : 设计编辑viewmodel
 *
 */
@HiltViewModel
class WebEditViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Stays null until showInfo finishes a load, then becomes false. changeAfterLoad sets it to
     * true only once it is non-null, so edits made during loading are not counted, while
     * updateContestInfo sets it to true without that check.
     */
    var changedAfterLoad: Boolean? = null
        private set

    /**
     * Backing state for editDataFlow, written only by queryDetailEdit; it starts with an empty
     * bean in Publish mode, the same initial value as _uiFlow.
     */
    private val _uiWebDesignEditFlow =
        MutableStateFlow(
            WebDesignEditUiState(
                WebDesignDetailBean(),
                PublishType.Publish,
                true,
                false,
                null,
                null,
                false,
                false
            )
        )

    /**
     * Main screen state; each step replaces its value with a copy, so collectors see a new state
     * per change.
     */
    val _uiFlow =
        MutableStateFlow(
            WebDesignEditUiState(
                WebDesignDetailBean(),
                PublishType.Publish,
                true,
                false,
                null,
                null,
                false,
                false
            )
        )
    val uiFlow = _uiFlow.asStateFlow()

    val editDataFlow = _uiWebDesignEditFlow.asStateFlow()


    companion object

    /**
     * 是否调试模式
     */
    var DEBUG_MODE = false


    /**
     * Asks the shared label repository for labels once per ViewModel without waiting; the load
     * path does not wait for this call.
     */
    init {
        viewModelScope.launch {
            PublishLabelRepo.INSTANCE.requestLabels()
        }
    }

    /**
     * Selects only the first label of the "designStyler" and "designRoomType" groups; other groups
     * and empty lists are skipped, and any failure is printed and ignored, leaving the previous
     * selection.
     */
    suspend fun queryDesignLabels(designId: String) {
        try {
            val labelResult = DesignLabelRequest(designId).send<LabelResult>()
            labelResult?.result?.map {
                when (it.bizType) {
                    "designStyler" -> {
                        it.list?.let {
                            if (it.size > 0) {
                                chooseStyle(it[0])
                            }
                        }
                    }
                    "designRoomType" -> {
                        it.list?.let {
                            if (it.size > 0) {
                                chooseRoom(it[0])
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A null response or any exception sets loadError. Otherwise showInfo runs in this coroutine,
     * so the caller resumes only after the label and contest lookups finish.
     */
    suspend fun queryDetail(id: String) {
        try {
            val info = WebDesignDetailRequest(if (DEBUG_MODE) "65147a8d4c12ba0c44435ecd" else id).send<WebDesignDetailBean>()
            if (info == null) {
                loadError()
                return
            }
            showInfo(info)
        } catch (e: Throwable) {
            e.printStackTrace()
            loadError()
        }
    }

    /**
     * The response goes to editDataFlow with isDirty reset and floor plan info derived from it; a
     * null response leaves that state unchanged.
     */
    suspend fun queryDetailEdit(id: String) {
        try {
            val info = WebDesignDetailEditRequest(if (DEBUG_MODE) "65147a8d4c12ba0c44435ecd" else id).send<WebDesignDetailBean>()
            info?.let {
                it.setDefaultWhenNull()
                _uiWebDesignEditFlow.value =
                    _uiWebDesignEditFlow.value.copy(
                        publishInfo = it,
                        isDirty = false,
                        floorPlanInfo = it.getFloorPlanInfo()
                    )
            }


        } catch (e: Throwable) {

        }
    }

    /**
     * Returns the bean currently held in _uiFlow; updateDesc and updateTitle change it in place,
     * so no new state is emitted for those edits.
     */
    fun getCurrentInfo(): WebDesignDetailBean {
        return _uiFlow.value.publishInfo
    }

    fun changeAfterLoad() {
        if (changedAfterLoad != null) {
            changedAfterLoad = true
        }
    }

    /**
     * "id" takes precedence over "data"; when neither holds a value, nothing is loaded and
     * isLoading stays true. The two requests run one after another, detail first.
     */
    suspend fun loadInfo() {
        if (savedStateHandle.contains("id") && savedStateHandle.get<String?>("id") != null) {
            _uiFlow.value = _uiFlow.value.copy(publishType = PublishType.EditMeta)
            queryDetail(savedStateHandle.get<String?>("id")!!)
            queryDetailEdit(savedStateHandle.get<String?>("id")!!)
            return
        }
        if (savedStateHandle.contains("data") && savedStateHandle.get<String?>("data") != null) {
            val jsonObject = JSON.parseObject(savedStateHandle.get<String?>("data"))
            _uiFlow.value = _uiFlow.value.copy(publishType = PublishType.Publish)
            queryDetail(jsonObject.getString("id"))
            queryDetailEdit(jsonObject.getString("id"))
            return
        }
    }

    /**
     * Reads the cache entry for the current caseId, under the same key saveLocal writes. Only the
     * name, description and hash tags come from the cached bean, and the room type list is rebuilt
     * from its spaces. Returns whether an entry existed.
     */
    private fun withLocalCache(): Boolean {
        val localInfo =
            CacheManager.getDBCache()
                .getCache("PUBLISH_LOCAL_DESIGN_INFO_V2_ID_${getCurrentInfo().caseId}") as WebDesignDetailBean?
        localInfo?.let { local ->
            local.spaceDetailDisplayList?.map { space -> space.toUiState() }
            _uiFlow.value = _uiFlow.value.copy(
                publishInfo = getCurrentInfo().copy(
                    name = local.name,
                    description = local.description,
                    hashTagInfos = local.hashTagInfos
                ),
                roomTypeList = local.spaceDetailDisplayList?.map { it.toUiState() })
            return true
        }
        return false
    }

    /**
     * The cache is applied after the fresh detail is published, so cached text wins over server
     * values, and changedAfterLoad is set to false last, so change tracking starts only after
     * loading completes.
     */
    private suspend fun showInfo(designPublishInfo: WebDesignDetailBean) {

        designPublishInfo.setDefaultWhenNull()
        //查询设计的风格和空间标签
        designPublishInfo.caseId?.let {
            queryDesignLabels(it)
        }
        if (designPublishInfo.contest == null) {
            //空调接口获取
            designPublishInfo.caseId?.let {
                queryContestByDraft(it)
            }
        }
        _uiFlow.value = _uiFlow.value.copy(isLoading = false)
        _uiFlow.value = _uiFlow.value.copy(
            publishInfo = designPublishInfo,
            isDirty = false,
            floorPlanInfo = designPublishInfo.getFloorPlanInfo(),
            roomTypeList = designPublishInfo.spaceDetailDisplayList?.map { space -> space.toUiState() }
        )
        withLocalCache()
        checkIfCanPublish()
        changedAfterLoad = false
    }

    /**
     * Set by updateContestInfo. queryContestByDraft clears it before its request and checks it
     * afterwards, so a contest chosen while the request is in flight is not overwritten by the
     * draft result.
     */
    private var ifContestChangeDuringLoading = false

    private suspend fun queryContestByDraft(id: String) {
        ifContestChangeDuringLoading = false
        try {
            val result = DraftContestRequest(id).sendRaw()
            if (!ifContestChangeDuringLoading) {
                // Only the first entry of the "result" array is used; an empty array leaves the
                // contest as it is.
                val array = result.data.getJSONArray("result")
                if (!array.isEmpty()) {
                    setContest(array.getJSONObject(0))
                }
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
     * The change flag is raised only when the text differs: setting "abc" over "abc" stores it but
     * leaves changedAfterLoad untouched.
     */
    fun updateDesc(s: String) {
        if (s != getCurrentInfo().description)
            changeAfterLoad()
        getCurrentInfo().description = s
    }

    fun updateTitle(s: String) {
        if (s != getCurrentInfo().name)
            changeAfterLoad()
        getCurrentInfo().name = s
    }

    fun updateContestInfo(contest: JSONObject?) {
        ifContestChangeDuringLoading = true
        changedAfterLoad = true
        setContest(contest)
    }

    /**
     * Applies the contest after a 500 ms delay in a new coroutine, copying whichever bean is
     * current when the delay ends.
     */
    private fun setContest(contest: JSONObject?) {
        viewModelScope.launch {
            delay(500)
            _uiFlow.value =
                _uiFlow.value.copy(publishInfo = getCurrentInfo().copy(contest = contest))
        }
    }

    /**
     * Writes asynchronously under the caseId key that withLocalCache reads.
     */
    fun saveLocal() {
        CacheManager.getDBCache()
            .setCacheAsync("PUBLISH_LOCAL_DESIGN_INFO_V2_ID_${getCurrentInfo().caseId}", getCurrentInfo())
    }

    /**
     * Sends the current bean's fields plus the selected room and style label ids; a missing label
     * leaves its id list unset. DesignPublishManager.onDesignUpdate runs only after sendRaw
     * returns and only when updateNotification is true.
     */
    @Throws(TalvarioRemoteException::class)
    suspend fun edit(updateNotification: Boolean = true) {
        D3CaseEditRequest().also {
            it.caseId = getCurrentInfo().caseId
            it.designId = getCurrentInfo().assetId
            it.contestId = getCurrentInfo().contest?.getString("id")
            // Each hash tag is cast to JSONObject and its "tagId" read, so two tags give two ids;
            // no tags give an empty list, which is replaced by null below.
            it.tagIds = getCurrentInfo().hashTagInfos?.map { tag -> (tag as JSONObject).getString("tagId") }
            if (it.tagIds.isNullOrEmpty()) {
                it.tagIds = null
            }
            it.title = getCurrentInfo().name
            it.description = getCurrentInfo().description
            if (_uiFlow.value.roomLabelBean != null) {
                it.roomTypeIds = listOf(_uiFlow.value.roomLabelBean!!.id)
            }
            if (_uiFlow.value.styleLabelBean != null) {
                it.styleIds = listOf(_uiFlow.value.styleLabelBean!!.id)
            }
        }.sendRaw()
        if (updateNotification)
            DesignPublishManager.onDesignUpdate()

    }

    /**
     * Sets canPublish to true with no condition.
     */
    fun checkIfCanPublish() {
        _uiFlow.value = _uiFlow.value.copy(
            canPublish = true
        )
    }

    fun loadError() {
        viewModelScope.launch {
            _uiFlow.value = _uiFlow.value.copy(loadError = true)
        }
    }

}

/**
 * 在IO线程同步发送请求，上报网络监控，失败时抛出异常，成功时解析返回数据
 */
private suspend inline fun <reified T> BaseTalvarioRequest.send(): T? = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher. Each request is reported to HSMonitor under its apiName with
    // success as 1 or 0, the trace id, the return code and the message.
    val monitor = HSMonitor("network", this@send.apiName)
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this@send))
    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
    // The trace id is the first value of that header, or an empty string when the header is absent
    // or empty.
    val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
    monitor.commit(
        if (wrapper.isApiSuccess) 1 else 0,
        traceId ?: "",
        wrapper.retCode,
        wrapper.mtopResponse.retMsg,
        null
    )
    // API failures raise TalvarioRemoteException instead of returning null.
    if (!wrapper.isApiSuccess) {
        throw TalvarioRemoteException(
            wrapper.mtopResponse,
            wrapper.mtopResponse.retMsg,
            wrapper.retCode,
            wrapper.response
        )
    }
    // On success, the response data is turned back into a string and parsed by fastjson into T.
    JSON.parseObject(wrapper.data.toString(), T::class.java)
}
