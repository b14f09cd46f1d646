/*
 * Two view models back a profile screen's design-work list. ProfileDesignWorkViewModel keeps a
 * single drop-down filter cluster. It publishes that cluster as tag UI state, and it rewrites the
 * cluster when an HSFilterUpdateEvent carrying its own private key arrives on HSBus.
 * ProfileDesignWorkViewModelKt reads navigation arguments from SavedStateHandle and builds a paged
 * UserDesignWorkDataSource. It maps each DesignBean into a UserDesignItemUiState whose callbacks
 * capture that bean and route back into deleteDesign, reRenderDesign and pollingRenderResult. It
 * also makes one-off network calls for AI-video eligible designs and resources, and it reloads the
 * list whenever a DesignUpdateEvent is posted on the bus.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.HSSingleClusterFilterArgs
import com.valrinor.hsdesigncore.widget.filter.toDropDownTagUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.constants.HSDesignStatusConstants
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsdesigncore.bean.DesignListBean
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofile.datasource.UserDesignWorkDataSource
import com.valrinor.hsprofile.request.AiVideoEnterResRequest
import com.valrinor.hsprofile.request.D3CaseDeleteRequest
import com.valrinor.hsprofile.request.DeleteDesignRequest
import com.valrinor.hsprofile.request.RerenderDesignRequest
import com.valrinor.hsprofile.request.UserDesignWorkRequest
import com.valrinor.hsprofile.state.UserDesignItemContestUiState
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.PublishDesignExtras
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.network.sendRaw
import com.talvario.cache.CacheManager
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileDesignWorkViewModel : ViewModel() {
    /**
     * Holds the item from the latest matching filter event, and stays null until the first one
     * arrives.
     */
    private val _HSFilterItem:MutableStateFlow<HSFilterItem?> = MutableStateFlow(null)
    val hsFilterItem:StateFlow<HSFilterItem?> = _HSFilterItem.asStateFlow()

    /**
     * This is the only source of dropDownTagList, so every cluster change must be written here as
     * a new value for collectors to see it.
     */
    private val _filterList = MutableStateFlow(HSFilterClusterList(emptyList()))
    private val filterList: StateFlow<HSFilterClusterList> = _filterList.asStateFlow()
    /**
     * Each cluster gets args carrying KEY_PROFILE_DESIGN_FILTER_EVENT, which lets the selection
     * events the drop-down posts back pass the key filter in init.
     */
    val dropDownTagList: Flow<List<HSDropDownTagItemUiState>> = _filterList.map { HSFilterClusterList ->
        HSFilterClusterList.clusterList.map { it.toDropDownTagUiState { HSSingleClusterFilterArgs(KEY_PROFILE_DESIGN_FILTER_EVENT,it, null) }}
    }

    /**
     * The list is reset before the bus subscription starts, so the first emission already contains
     * the default cluster and not an empty list.
     */
    init {
        resetDropDownTagList()
        HSBus.busImpl.bus.filterIsInstance<HSFilterUpdateEvent>()
            .filter { it.key == KEY_PROFILE_DESIGN_FILTER_EVENT }
            .onEach { event ->
                val originalFilterList = _filterList.value
                // Each cluster rebuilds its selection from the event result, and the original list
                // object is left untouched.
                val list = originalFilterList.clusterList.map {
                    it.selectItems(event.result)
                }
                // single() requires the result to hold exactly one item and throws on an empty or
                // multi-item result.
                _HSFilterItem.value = event.result.single()
                // A copied list is assigned rather than mutating in place, because StateFlow only
                // emits when the new value is not equal to the current one.
                _filterList.value = originalFilterList.copy(list)
            }.launchIn(viewModelScope)
    }

    /**
     * Because initHSFilterCluster is a getter, each reset builds fresh item instances, with the
     * "0" item selected and the others unselected.
     */
    fun resetDropDownTagList() {
        _filterList.value = HSFilterClusterList(listOf(initHSFilterCluster))
    }

    /**
     * This getter creates a new item on every access, so changing the selected state of one
     * instance never leaks into later resets.
     */
    val allHSFilterItem get() = HSFilterItem(
        clusterId = "designTypeGroup",
        name =  com.talvario.android.common.stringRes(com.taobao.hsresource.R.string.app_images),
        value = "0",
        selected = true
    )
    /**
     * The cluster id "designTypeGroup" must match the clusterId of every item in it; the items'
     * values are "0", "2" and "1".
     */
    val initHSFilterCluster get() = HSFilterCluster("designTypeGroup", com.talvario.android.common.stringRes(com.taobao.hsresource.R.string.app_images), listOf(
        allHSFilterItem,
        HSFilterItem(
            clusterId = "designTypeGroup",
            name =  "Web",
            value = "2",
            selected = false
        ),HSFilterItem(
            clusterId = "designTypeGroup",
            name =  "APP",
            value = "1",
            selected = false
        ),
    ))

    /**
     * The key is private, so only drop-downs built from dropDownTagList produce events that this
     * view model accepts.
     */
    companion object {
        private const val KEY_PROFILE_DESIGN_FILTER_EVENT = "__KEY_PROFILE_DESIGN_FILTER_EVENT"
    }
}

/**
 * Navigation arguments "uid", "source", "videoScene" and "disableHashTagId" are read once at
 * construction and fixed for the life of the view model.
 */
class ProfileDesignWorkViewModelKt(
    val savedStateHandle: SavedStateHandle
) : BasePagingViewModel<UserDesignItemUiState>() {
    /**
     * pageNo and pageCount are written only by the data-source callback below, and canLoadFeedList
     * reads pageCount.
     */
    var pageNo = 0
    var pageCount = 0
    /**
     * When true, every design is treated as the viewer's own, which enables the owner-only
     * callbacks.
     */
    var DEBUG_MODE = false
    /**
     * This stays null when no "source" argument exists, unlike the list passed to dataSources,
     * which falls back to [4].
     */
    private val sourceList: List<Int>? =
        savedStateHandle.get<ArrayList<Int>>("source")?.toList()
    /**
     * Only a stored Boolean true enables the video scene; a missing value or the string "true"
     * leaves it false.
     */
    private val videoScene: Boolean = savedStateHandle.get<Any>("videoScene") == true
    private val disableHashTagId: String? =
        savedStateHandle.get<String>("disableHashTagId")
    /**
     * The fallback order is the "uid" argument, then the logged-in profile uid, then an empty
     * string.
     */
    private val targetUid: String =
        savedStateHandle.get<String>("uid")
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
    private val dataSources = UserDesignWorkDataSource(
        savedStateHandle.get<String>("uid")
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: "",
        savedStateHandle.get<ArrayList<Int>>("source")?.toList() ?: arrayListOf(4),
        videoScene, disableHashTagId, false, viewModelScope
    ) { hasMore, currentPageNo, nextPageNo ->
        if (currentPageNo > 0) {
            pageNo = currentPageNo
        }
        if (nextPageNo > pageCount) {
            pageCount = nextPageNo
        }
        _hasMoreFlow.value = hasMore

    }

    /**
     * This starts as true, so the UI assumes more pages exist before the first load reports.
     */
    private val _hasMoreFlow = MutableStateFlow(true)
    val hasMoreFlow: Flow<Boolean> = _hasMoreFlow

    /**
     * Holds the resource content fetched by getRes, and stays null until a call succeeds with a
     * non-empty list.
     */
    private val _res = MutableStateFlow<AiVideoTemplateResContent?>(null)
    val res: Flow<AiVideoTemplateResContent?> = _res


    /**
     * Each mapping captures its own bean, so an item's lambdas always act on the data from the
     * page it was loaded with.
     */
    override val pagingFlow: Flow<PagingData<UserDesignItemUiState>> =
        dataSources.flow.map { designs ->
            designs.map { bean ->
                val isDraft = bean.designStatus == 30
                // Ownership is decided per design by comparing the author id with the logged-in
                // user through IHSProfileApi.
                val isMine = if (DEBUG_MODE) true else {
                    val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                    profileApi.isMyself(bean.author?.id)
                }
                // The arguments are positional, so their order must match the
                // UserDesignItemUiState constructor; isMine is passed in two places.
                UserDesignItemUiState(
                    bean.id ?: "",
                    bean.caseFrom,
                    isMine,
                    bean.author?.id ?: "",
                    bean.author?.avatar ?: "",
                    "${bean.author?.firstName ?: ""} ${bean.author?.lastName ?: ""}",
                    bean.status,
                    bean.toolVersion ?: "",
                    bean.image ?: "",
                    bean.title ?: "",
                    bean.description ?: "",
                    bean.isFeatured,
                    HSFormatUtils.formatAmount(bean.commentCount.toLong()),
                    bean.author?.valrinorId,
                    bean.liked,
                    HSFormatUtils.formatAmount(bean.likeCount.toLong()),
                    bean.contests?.getOrNull(0)?.let { contest ->
                        UserDesignItemContestUiState(
                            contest.id ?: "",
                            contest.title ?: "",
                            contest.isAwarded,
                            contest.getAwardType(),
                            contest.rank,
                            contest.status
                        )
                    },
                    isMine,
                    HSDesignStatusConstants.permittedToView(bean.status, bean.renderStatus),
                    null,
                    false,
                    bean.hasRenderImg,
                    bean.imageId,
                    bean.videoRenderStatus,
                    bean.version ?: "",
                    bean.imgSetInfo,
                    bean.designShareUrl,
                    bean.imgVideoList?.toMutableList(),
                    bean.canShowHashTagSubmitBtn == true,
                    {
                        // The like toggle uses the liked state and count from when this page was
                        // mapped, and "app_homepage_design_page" is sent as the source tag.
                        HSLikeManager.toggleLike(
                            LikeStatusModel(
                                bean.id ?: "",
                                bean.liked,
                                bean.likeCount,
                                bean.caseFrom,
                                "app_homepage_design_page"
                            )
                        )
                    },
                    null,
                    {
                        // The delegated call starts polling only when the design's renderStatus is
                        // 10.
                        pollingRenderResult(bean)
                    },
                    {
                        // The snapshot is built lazily, each time the UI asks for it.
                        bean.toSnapshot()
                    },
                    {
                        deleteDesign(bean)
                    },
                    {
                        // A re-render is requested only when the design has an id.
                        bean.id?.let { reRenderDesign(it) }
                    },
                    {
                        // 跳转到3D编辑
                        val toolApi = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                        toolApi.toToolV4Design(bean.id ?: "")
                    },
                    {
                        // 编辑设计图
                        val toolApi = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                        toolApi.toEditMeta(bean.id ?: "")

                    },
                    {
                        // This does nothing for other users' designs. Drafts go through the
                        // edit-meta screen before publishing, while published designs use
                        // fastPublish with their current title, description, tag ids and image.
                        if (isMine) {
                            if (isDraft) {
                                //先跳转到设计图编辑
                                val toolApi =
                                    ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                                toolApi.editMeta2Publish(bean.id ?: "")
                            } else {
                                //跳转到Publish
                                val toolApi =
                                    ApiCenter.apiMap[IHSToolApi::class.java] as IHSToolApi
                                toolApi.fastPublish(
                                    PublishDesignExtras(
                                        bean.id ?: "",
                                        bean.title,
                                        bean.description,
                                        bean.tags?.mapNotNullTo(ArrayList()) { it.tagId.toString() },
                                        bean.image,
                                    )
                                )
                            }
                        }

                    },
                    null,
                    null,
                    null,
                    null,
                    {
                        // The edit click is tracked only for the viewer's own designs, together
                        // with the design's tool version.
                        if (isMine) {
                            AnalyticsUtils.getInstance().trackClickEvent(
                                "profile_self",
                                "click_edit",
                                mapOf("tool_version" to bean.toolVersion)
                            )
                        }
                    },
                    bean.renderStatus,
                    bean.coverMedia,
                    false,
                    isDraft = isDraft
                )
            }
        }

    /**
     * Any DesignUpdateEvent, whatever its contents, invalidates the whole data source, so the list
     * reloads from the first page.
     */
    init {
        viewModelScope.launch {
            HSBus.busImpl.bus
                .filter { event -> event is DesignUpdateEvent }
                .collect {
                    dataSources.onInvalidate()
                }
        }
    }

    /**
     * The loading dialog is shown before the request, and the finally block hides it on every exit
     * path, including the early null returns and caught exceptions. The request always targets the
     * logged-in user's own designs with source [4], video scene on and page size 1.
     */
    suspend fun getCanAiVideoDesignList(): List<DesignBean>? {
        HSLoadingDialog.show()
        try {
            val userDesignListRequest = UserDesignWorkRequest(
                queryUid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: "",
                pageSize = 1,
                source = arrayListOf(4),
                videoScene = true,
                disableHashTagId = null,
                isDraft = false,
            )
            // The blocking syncStart call runs on the IO dispatcher, so the caller's thread is
            // never blocked.
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", userDesignListRequest.apiName)
                val response = MtopResponseWrapper(
                    TalvarioMtopStation.syncStart(userDesignListRequest)
                )
                // The monitor records 1 or 0 for success, along with the first "x-eagleeye-id"
                // header value, or "" when it is absent.
                monitor.commit(if (response.isApiSuccess) 1 else 0, response.mtopResponse.headerFields?.get("x-eagleeye-id")?.getOrElse(0) { "" } ?: "", response.retCode, response.mtopResponse.retMsg, null)
                if (!response.isApiSuccess) {
                    // Throwing here sends an API failure to the outer catch, so a failure returns
                    // null just as an empty list does.
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                // The response data is turned back into a JSON string and parsed into
                // DesignListBean.
                JSON.parseObject(response.data.toString(), DesignListBean::class.java)
            }
            if (result == null) {
                return null
            }
            if (result.designs.isNullOrEmpty()) {
                return null
            }
            // save to cache
            val CACHE_KEY_DESIGN_LIST =
                "__UserDesignCache__${(ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""}${
                    arrayListOf(4).toString()
                }true"
            // The cache write is launched separately on Default, so the designs are returned
            // without waiting for it to finish.
            viewModelScope.launch(Dispatchers.Default) {
                CacheManager.getDBCache().setCache(CACHE_KEY_DESIGN_LIST, result.designs)
            }
            return result.designs
        } catch (e: Exception) {
            return null
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * Success is signalled only through _res, which is set to the first element's resourceContent;
     * any exception shows a toast and leaves _res unchanged.
     */
    suspend fun getRes() {
        try {
            val aiVideoEnterResRequest = AiVideoEnterResRequest()
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", aiVideoEnterResRequest.apiName)
                val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(
                    aiVideoEnterResRequest
                ))
                monitor.commit(if (response.isApiSuccess) 1 else 0, response.mtopResponse.headerFields?.get("x-eagleeye-id")?.getOrElse(0) { "" } ?: "", response.retCode, response.mtopResponse.retMsg, null)
                if (!response.isApiSuccess) {
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response
                    )
                }
                JSON.parseObject(response.data.toString(), AiVideoTemplateResResponse::class.java)
            }
            // A null result or empty data list leaves _res unchanged and shows no toast.
            if (result != null && !result.data.isNullOrEmpty()) {
                _res.value = result.data[0].resourceContent
            }

        } catch (e: Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        }
    }

    /**
     * This is true only with more than one source and at least one recorded next page. For
     * example, source [4] gives false, and [4,5] with pageCount 0 also gives false.
     */
    fun canLoadFeedList(): Boolean {
        return sourceList != null && sourceList.isNotEmpty() && sourceList.size > 1 && pageCount > 0

    }

    /**
     * An id that is null or empty makes this return at once, which is why the later !! cannot
     * fail.
     */
    fun deleteDesign(designBean: DesignBean) {
        if (designBean.id.isNullOrEmpty()) return
        viewModelScope.launch {
            val designId = designBean.id!!
            try {
                HSLoadingDialog.show()
                // Designs with caseFrom 1 use the D3 delete request and check the "data" flag,
                // while all others check the "result" flag.
                if (designBean.caseFrom == 1) {
                    val response =
                        sendRaw(D3CaseDeleteRequest(designId)) as IMtopResponse
                    if (response.isApiSuccess && response.data.getBooleanValue("data")) {
                        // The item is removed locally only after the server confirms; an
                        // unconfirmed response removes nothing and shows no toast.
                        dataSources.onDelete(designId)
                    }
                } else {
                    val response =
                        sendRaw(DeleteDesignRequest(designId)) as IMtopResponse
                    if (response.isApiSuccess && response.data.getBooleanValue("result")) {
                        dataSources.onDelete(designId)
                    }
                }
            } catch (e: Exception) {
                // Network and parsing failures end up here; only a generic retry toast is shown
                // and the list is not changed.
                CommonWidgetManager.defaultToastKit().showShort(R.string.common_error_server_wrong_try_again.stringRes())
            } finally {
                HSLoadingDialog.hide()
            }

        }
    }

    /**
     * The data source is told to re-render only when the server returns a true "result" flag.
     */
    fun reRenderDesign(id: String) {
        viewModelScope.launch {
            try {
                HSLoadingDialog.show()
                val response = sendRaw(RerenderDesignRequest(id)) as IMtopResponse
                if (response.isApiSuccess && response.data.getBooleanValue("result")) {
                    dataSources.onReRender(id)
                }
            } catch (e: Throwable) {
                // Two server error codes get their own toasts, and every other Throwable falls
                // back to the generic server error toast.
                if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_OPERATION_FREQUENT") {
                    CommonWidgetManager.defaultToastKit().showShort(R.string.fail_frequentoperation.stringRes())
                } else if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_RENDER_TIME_HAS_REACHED_LIMIT_CONCURRENT") {
                    CommonWidgetManager.defaultToastKit().showShort(R.string.fail_time.stringRes())
                } else {
                    CommonWidgetManager.defaultToastKit().showShort(R.string.common_error_server_wrong_try_again.stringRes())
                }
            } finally {
                // The dialog is hidden in finally, so it closes whether the request succeeds,
                // fails or throws.
                HSLoadingDialog.hide()
            }
        }
    }

    fun pollingRenderResult(designBean: DesignBean) {
        // Polling starts only when renderStatus is 10; a missing id is passed on as an empty
        // string.
        if (designBean.renderStatus == 10) {
            dataSources.onStartPolling(designBean.id ?: "", designBean.toolVersion)
        }
    }
}
