/*
 * Drives a screen that publishes a design or edits its metadata, keeping the form in one StateFlow
 * of PublishUiState and the design's images and videos in a second flow. loadInfo reads the
 * navigation arguments and fetches the design detail. If the detail has no media, it first fetches
 * a suggested media list. showInfo then merges a locally cached title, description and tags, and
 * starts change tracking. The update and choose methods change the form, and publish, edit or
 * saveDraft turn the current state into a PublishRequest. changedAfterLoad stays null until a load
 * finishes, so changeAfterLoad only marks edits made afterwards.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.event.ChooseMediaOverEvent
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData
import com.valrinor.hstoolv2.publish.DesignPublishManager
import com.valrinor.hstoolv2.publish.model.DesignPublishInfo
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.LabelResult
import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.model.setDefaultWhenNull
import com.valrinor.hstoolv2.publish.repo.PublishLabelRepo
import com.valrinor.hstoolv2.publish.request.DesignDetailRequest
import com.valrinor.hstoolv2.publish.request.DesignImgSuggestListRequest
import com.valrinor.hstoolv2.publish.request.DesignLabelRequest
import com.valrinor.hstoolv2.publish.request.DraftContestRequest
import com.valrinor.hstoolv2.publish.request.PublishRequest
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SavedStateHandle supplies the arguments read by loadInfo: a design "id" with an optional
 * "publishMode" flag, or a JSON "data" string carrying the id.
 */
@HiltViewModel
class PublishViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the whole screen state. Every change replaces the value with a copy so collectors get
     * a new emission, except updateTitle and updateDesc, which mutate the held DesignPublishInfo
     * in place and so emit nothing.
     */
    private val _uiFlow =
        MutableStateFlow<PublishUiState>(
            PublishUiState(
                DesignPublishInfo(),
                PublishType.Publish,
                true,
                false,
                null,
                null,
                loadError = false,
                emptyList()
            )
        )

    val uiFlow = _uiFlow.asStateFlow()

    /**
     * Media shown for the design, taken from the detail response, the suggested list or a
     * ChooseMediaOverEvent. It is nullable because a suggested-list response may carry no result.
     */
    private val _myHomeDesignList: MutableStateFlow<List<MyHomeDesignData>?> =
        MutableStateFlow(listOf())
    val myHomeDesignList: StateFlow<List<MyHomeDesignData>?> = _myHomeDesignList.asStateFlow()

    /**
     * Set by loadInfo before the detail request runs, so it holds the id even when loading fails.
     */
    var designId: String? = null
        private set

    /**
     * Raised by updateContestInfo when the user picks a contest. queryContestByDraft resets it
     * when it starts and skips its own result if the flag was raised meanwhile.
     */
    private var ifContestChangeDuringLoading = false

    /**
     * Three states: null before any load completes, false right after showInfo, and true once a
     * value actually changes. changeAfterLoad leaves null untouched, while updateContestInfo sets
     * true in any state.
     */
    var changedAfterLoad: Boolean? = null
        private set

    init {
        // Fired without awaiting; nothing in this class reads its result.
        viewModelScope.launch {
            PublishLabelRepo.INSTANCE.requestLabels()
        }
        // Reacts to media picked elsewhere, collecting for the lifetime of viewModelScope.
        HSBus.busImpl.bus
            .filterIsInstance<ChooseMediaOverEvent>()
            .onEach { event: ChooseMediaOverEvent ->
                _myHomeDesignList.value = emptyList()
                // StateFlow drops a value equal to the current one, so the list is cleared first
                // and replaced after 100 ms. This way collectors receive the picked result even
                // when it equals the list already shown.
                delay(100)
                _myHomeDesignList.value = event.data.result
            }
            .launchIn(viewModelScope)
    }

    private suspend fun queryDesignLabels(id: String?) {
        try {
            val request = DesignLabelRequest(id)
            val labelResult = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResponseWrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                monitor.commit(
                    if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                    mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                    mtopResponseWrapper.retCode,
                    mtopResponseWrapper.mtopResponse.retMsg,
                    null
                )
                if (!mtopResponseWrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        mtopResponseWrapper.mtopResponse,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.response
                    )
                }
                JSON.parseObject(
                    mtopResponseWrapper.data.toString(),
                    LabelResult::class.java
                )
            }
            labelResult?.result?.forEach {
                when (it.bizType) {
                    "designStyler" -> it.list?.takeIf { it.size > 0 }
                        ?.let { chooseStyle(it[0]) }

                    "designRoomType" -> it.list?.takeIf { it.size > 0 }
                        ?.let { chooseRoom(it[0]) }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * Fetches the full design. Any failure, whether a remote error, a parse error or a null body,
     * ends in loadError, and showInfo runs only on success.
     */
    private suspend fun queryDetail(id: String) {
        try {
            val request = DesignDetailRequest(id, true)
            // The synchronous request runs on the IO dispatcher. The monitor records 1 or 0 for
            // success, the first x-eagleeye-id header value or an empty string, and the return
            // code and message, before a failure is rethrown as TalvarioRemoteException.
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResponseWrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                monitor.commit(
                    if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                    mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                    mtopResponseWrapper.retCode,
                    mtopResponseWrapper.mtopResponse.retMsg,
                    null
                )
                if (!mtopResponseWrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        mtopResponseWrapper.mtopResponse,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.response
                    )
                }
                JSON.parseObject(mtopResponseWrapper.data.toString(), DesignPublishInfo::class.java)
            }
            if (null == result) {
                loadError()
                return
            }
            // When the design carries no media, the suggested list is fetched and awaited before
            // showInfo, so the media flow is filled before the form state.
            if (result.imgVideoList.isNullOrEmpty()) {
                queryImageList(id)
            } else {
                _myHomeDesignList.value = result.imgVideoList

            }
            showInfo(result)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            loadError()
        }
    }

    /**
     * Loads suggested media for the design. Errors are only logged and leave the media flow
     * unchanged; a successful response without a result sets the flow to null.
     */
    private suspend fun queryImageList(id: String) {
        try {
            val request = DesignImgSuggestListRequest(id)
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResponseWrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                monitor.commit(
                    if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                    mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                    mtopResponseWrapper.retCode,
                    mtopResponseWrapper.mtopResponse.retMsg,
                    null
                )
                if (!mtopResponseWrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        mtopResponseWrapper.mtopResponse,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.response
                    )
                }
                JSON.parseObject(
                    mtopResponseWrapper.data.toString(),
                    MyHomeDesignListSuggestData::class.java
                )
            }
            _myHomeDesignList.value = result?.result

            Log.d("", "MyHomeDesignListSuggestData:" + result?.result?.get(0)?.designId)
        } catch (throwable: Throwable) {
            Log.d("", "MyHomeDesignListSuggestData:" + throwable.message)
        }
    }

    /**
     * Ids added to publish and edit requests. edit leaves them out when null or empty, while
     * buildRequest always passes them through.
     */
    var atUmsIds: List<String>? = null

    /**
     * Returns the live publishInfo instance held by the state flow, so writes to it, as in
     * updateTitle, change the state without emitting.
     */
    fun getCurrentInfo(): DesignPublishInfo {
        return uiFlow.value.publishInfo
    }

    /**
     * An "id" argument wins: publishMode true gives Publish, and false or missing gives EditMeta.
     * Otherwise a JSON "data" argument supplies the id and always gives Publish. With neither
     * argument nothing is requested, and the state keeps its initial value.
     */
    suspend fun loadInfo() {
        if (!savedStateHandle.contains("id") || savedStateHandle.get<String>("id") == null) {
            if (!savedStateHandle.contains("data") || savedStateHandle.get<String>("data") == null) {

            } else {
                // For example, data = {"id":"42"} sets designId to "42" and loads design 42.
                val data = JSON.parseObject(savedStateHandle.get<String>("data"))
                _uiFlow.value = uiFlow.value.copy(publishType = PublishType.Publish)
                designId = data.getString("id")
                queryDetail(data.getString("id"))
            }
        } else {
            if (savedStateHandle.get<Boolean>("publishMode") == true) {
                _uiFlow.value = uiFlow.value.copy(publishType = PublishType.Publish)
            } else {
                _uiFlow.value = uiFlow.value.copy(
                    publishType = PublishType.EditMeta
                )
            }
            designId = savedStateHandle.get<String>("id")!!
            queryDetail(
                savedStateHandle.get<String>("id")!!
            )
        }

    }

    /**
     * Looks up a cached copy keyed by the current id; for example, id "123" reads
     * PUBLISH_LOCAL_DESIGN_INFO_V3_ID_123. It overlays only the cached title, description and
     * tags, and returns false with no change when nothing is cached.
     */
    private fun withLocalCache(): Boolean {
        val info: DesignPublishInfo =
                CacheManager.getDBCache().getCache("PUBLISH_LOCAL_DESIGN_INFO_V3_ID_" + getCurrentInfo().id) as DesignPublishInfo?
                ?: return false
        // detailMediaList is read from the info held before this copy; the overlay touches no
        // media, so the list is the same either way.
        _uiFlow.value = uiFlow.value.copy(
            publishInfo = getCurrentInfo().copy(
                title = info.title,
                description = info.description,
                tags = info.tags
            ),
            detailMediaList = uiFlow.value.publishInfo.getMediaList()
        )
        return true
    }

    /**
     * Runs after the detail arrives. It fills defaults, shows the contest section when a contest
     * is present, applies the local cache and enables publishing. Change tracking is armed last,
     * so none of these steps counts as a user edit.
     */
    private suspend fun showInfo(designPublishInfo: DesignPublishInfo) {
        designPublishInfo.setDefaultWhenNull()
        // Only ever clears hideContest; a design without a contest leaves the flag as it was.
        designPublishInfo.contest?.let {
            _uiFlow.value = uiFlow.value.copy(hideContest = false)
        }

        _uiFlow.value = uiFlow.value.copy(
            publishInfo = designPublishInfo,
            detailMediaList = designPublishInfo.getMediaList()
        )
        withLocalCache()
        checkIfCanPublish()
        changedAfterLoad = false
    }

    private suspend fun queryContestByDraft(id: String?) {
        ifContestChangeDuringLoading = false
        try {
            val requestRawData = DraftContestRequest(id).sendRaw()
            if (!ifContestChangeDuringLoading) {
                val contests: JSONArray = requestRawData.data.getJSONArray("result")
                if (!contests.isEmpty()) {
                    setContest(contests.getJSONObject(0))
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The stored label becomes a single-element roomTypeIds list in edit and buildRequest; null
     * leaves that field unset.
     */
    fun chooseRoom(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(
            roomLabelBean = selected
        )
    }

    /**
     * The stored label becomes a single-element stylerIds list in edit and buildRequest; null
     * leaves that field unset.
     */
    fun chooseStyle(selected: LabelResponseBean.LabelBean?) {
        _uiFlow.value = uiFlow.value.copy(
            styleLabelBean = selected
        )
    }

    /**
     * Mutates the current info in place, so no StateFlow emission follows. A change is marked only
     * when the text differs, and only after a load has finished.
     */
    fun updateDesc(s: String) {
        if (s != getCurrentInfo().description) {
            changeAfterLoad()
        }
        getCurrentInfo().description = s
    }

    /**
     * Same in-place rule as updateDesc: no emission, and a change is marked only for a different
     * title after loading.
     */
    fun updateTitle(s: String) {
        if (s != getCurrentInfo().title) {
            changeAfterLoad()
        }
        getCurrentInfo().title = s
    }

    /**
     * Applies the contest after 500 ms, copying from whatever state is current at that moment, so
     * changes made during the wait are kept. With several calls in flight, each lands after its
     * own delay.
     */
    fun setContest(contest: JSONObject?) {

        viewModelScope.launch {
            delay(500)
            _uiFlow.value = uiFlow.value.copy(
                publishInfo = uiFlow.value.publishInfo.copy(
                    contest = contest
                )
            )
        }

    }

    /**
     * Unlike changeAfterLoad, this marks the form changed even before a load has finished.
     */
    fun updateContestInfo(contest: JSONObject?) {
        ifContestChangeDuringLoading = true
        changedAfterLoad = true
        setContest(contest)
    }

    /**
     * A null value means loading is not done, so the flag stays null.
     */
    fun changeAfterLoad() {
        changedAfterLoad?.let {
            changedAfterLoad = true
        }
    }

    /**
     * Silently does nothing when the current info lacks an id or a version. Otherwise it sends the
     * edit request without DesignPublishManager.onDesignUpdate, then posts DesignUpdateEvent. A
     * remote error from edit propagates, and the event is not posted.
     */
    @Throws(TalvarioRemoteException::class)
    suspend fun saveDraft() {
        val id = getCurrentInfo().id
        if (id.isNullOrEmpty()) {
            return
        }
        val version = getCurrentInfo().version
        if (version.isNullOrEmpty()) {
            return
        }

        edit(false)
        HSBus.post(DesignUpdateEvent())
    }

    /**
     * Sets canPublish to true without checking any field.
     */
    fun checkIfCanPublish() {
        _uiFlow.value = uiFlow.value.copy(canPublish = true)
    }

    /**
     * The steps run in order. A failed send throws before the update, the success notice and the
     * bus event, so none of them fire for a failed publish.
     */
    @Throws(TalvarioRemoteException::class)
    suspend fun publish() {
        val request = buildRequest("publish")
        request.sendRaw()
        DesignPublishManager.onDesignUpdate()
        // call notify show success
        DesignPublishManager.showSuccess(getCurrentInfo().id)
        HSBus.post(DesignUpdateEvent())
    }

    /**
     * Builds the request field by field. Unlike buildRequest, it does not filter null tag ids, and
     * it sets the media id list only when images is non-empty.
     */
    @Throws(TalvarioRemoteException::class)
    suspend fun edit(updateNotification: Boolean = true) {
        val request = PublishRequest().apply {
            id = getCurrentInfo().id
            contestId = getCurrentInfo().contest?.getString("id")
            // Each tag must be a JSONObject or the cast throws. For example, tags [{"tagId":"7"}]
            // give ["7"], and an empty list is sent as null.
            tagIds = getCurrentInfo().tags?.map { (it as JSONObject).getString("tagId") }
            if (tagIds?.isEmpty() == true) {
                tagIds = null
            }
            title = getCurrentInfo().title
            description = getCurrentInfo().description
            uiFlow.value.roomLabelBean?.let {
                roomTypeIds = listOf(it.id)
            }
            uiFlow.value.styleLabelBean?.let {
                stylerIds = listOf(it.id)
            }
            if (images.isNotEmpty()) {
                imgVideoIdList = images.map { it.uid }
            }
            // Inside apply, the bare name atUmsIds would mean the request's own property, so the
            // view model's list is reached through the qualified this.
            if (!this@PublishViewModel.atUmsIds.isNullOrEmpty()) {
                atUmsIds = this@PublishViewModel.atUmsIds
            }

            // saveType is "publish" on this path too, including calls from saveDraft.
            saveType = "publish"
        }
        request.sendRaw()
        if (updateNotification) {
            DesignPublishManager.onDesignUpdate()
        }
    }

    /**
     * Builds the request through the constructor with the given saveType. Null tag ids are dropped
     * and an empty result becomes null: tagIds "7" and null give ["7"], while only nulls give
     * null. Media ids are always passed, as an empty list when there are no images.
     */
    fun buildRequest(saveType: String): BaseTalvarioRequest {
        val contestid = getCurrentInfo().contest?.getString("id")
        val tagIds = getCurrentInfo().tags?.map { (it as JSONObject).getString("tagId") }
            ?.filterNotNull()
        val id = getCurrentInfo().id
        val title = getCurrentInfo().title
        val description = getCurrentInfo().description
        val realTagIds = if (tagIds?.isEmpty() == true) null else tagIds
        val request = PublishRequest(
            id,
            title,
            description,
            realTagIds,
            contestid,
            saveType,
            images.map { it.uid },
            atUmsIds
        )
        uiFlow.value.roomLabelBean?.let {
            request.roomTypeIds = listOf(it.id)
        }
        uiFlow.value.styleLabelBean?.let {
            request.stylerIds = listOf(it.id)
        }
        return request
    }

    /**
     * Sets loadError from a coroutine on viewModelScope; nothing in this class resets the flag.
     */
    fun loadError() {
        viewModelScope.launch {
            _uiFlow.value = uiFlow.value.copy(
                loadError = true
            )
        }

    }

    /**
     * Media sent with a request; nothing in this class adds to it, and edit and buildRequest send
     * each item's uid.
     */
    val images: MutableList<MyHomeDesignData> = mutableListOf()

    companion object
}
