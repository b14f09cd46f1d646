/*
 * Backs one community design feed tab, chosen by the flow type in the saved sub-tab UI state, as
 * paged design cards with analytics and share callbacks attached. The paging source factory reads
 * the current flow type and the selected filter values each time it runs, so selection changes
 * call invalidate only after the new selections are stored. Filter clusters come from the label
 * repository and are rebuilt whenever it emits, keeping earlier selections by cluster id.
 * Selections change through bus events whose key carries this tab's flow type, or through
 * resetFilter. Filters are fetched only for the Feature and New flow types.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.mvi.data.CommunityDesignFlowPagingSource
import com.valrinor.hscommunity.mvi.data.CommunityFilterLabelRepository
import com.valrinor.hscommunity.mvi.view.state.CommunityFlowType
import com.valrinor.hscommunity.mvi.view.state.CommunitySubTabItemUiState
import com.valrinor.hsdesigncore.repository.DesignFlowPagingDataRepository
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.HSFilterUtParams
import com.valrinor.hsdesigncore.widget.filter.HSSingleClusterFilterArgs
import com.valrinor.hsdesigncore.widget.filter.mapToHSFilterItem
import com.valrinor.hsdesigncore.widget.filter.toDropDownTagUiState
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Pages DesignItemUiState items and keeps the filter cluster state that drives the paging source
 * queries.
 */
class CommunitySubFlowViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<DesignItemUiState>() {

    /**
     * Restored from the saved state entry; if there is none, the tab starts as FEATURE.
     */
    private val _uiStateFlow =
        MutableStateFlow(
            savedStateHandle.get<CommunitySubTabItemUiState>("__COMMUNITY_SUBTAB_UISTATE")
                ?: CommunitySubTabItemUiState.FEATURE
        )

    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Maps the flow type to the feed name sent to the source, so Follow requests "following".
     */
    private val communityFlowRepository = DesignFlowPagingDataRepository(viewModelScope) {
        val feedsFlow = when (_uiStateFlow.value.flowType) {
            CommunityFlowType.Feature -> "featured"
            CommunityFlowType.Follow -> "following"
            CommunityFlowType.New -> "novice"
        }
        // Cluster ids match the bizType keys used when clusters are built below; the "All" item
        // has a null value, so choosing it sends a null filter.
        val style = _filterClusterList.value["designStyler"]?.selectedItem?.value
        val room = _filterClusterList.value["designRoomType"]?.selectedItem?.value
        val createFrom = _filterClusterList.value["designCaseFrom"]?.selectedItem?.value
        CommunityDesignFlowPagingSource(feedsFlow, style, room, createFrom)
    }
    /**
     * Loads pages of 20 and wraps each bean so every card tracks its clicks, exposure and share
     * under "community_main".
     */
    override val pagingFlow = communityFlowRepository.getPagingFlow(PagingConfig(pageSize = 20))
        .map { pagingData ->
            pagingData.map { bean ->
                bean.toUiState(beforeCommentClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main", "click_comment", mapOf(Pair("design_id", bean.id))
                    )
                }, beforeContestClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main",
                        "click_contest_tag",
                        mapOf(Pair("contest_id", bean.contests?.getOrNull(0)?.id))
                    )
                }, beforeDesignClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main", "enter_detail", mapOf(Pair("design_id", bean.id))
                    )

                }, beforeAvatarClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main",
                        "click_avatar",
                        mapOf(Pair("member_id", bean.author?.id), Pair("design_id", bean.id))
                    )
                }, toMedal = {
                    AnalyticsUtils.getInstance().trackExposureEvent(
                        "community_main",
                        "medal_entry_clk",
                        mapOf(Pair("member_id", bean.author?.id))
                    )
                }, onShareClick = {
                    val type = bean.coverMedia.type
                    val videoUrl = if (type == 2) {
                        // The cover url is passed as videoUrl only when coverMedia.type equals 2;
                        // otherwise videoUrl is null.
                        bean.coverMedia.url
                    } else null
                    val resUrl = bean.image ?: ""

                    val avatar = bean.author?.avatar ?: ""
                    val nickName = (bean.author?.firstName ?: "") + " " + (bean.author?.lastName ?: "")
                    val id = bean.author?.id ?: ""
                    HSShareUtils.share(
                        image = resUrl,
                        avatar = avatar,
                        fullName = nickName,
                        uid = id,
                        designId = bean.id ?: "",
                        toolVersion = bean.toolVersion ?: "",
                        contestId = bean.contests?.getOrNull(0)?.id ?: "",
                        from = "community_main",
                        caseFrom = bean.caseFrom,
                        valrinorId = bean.author?.valrinorId ?: "",
                        videoUrl = videoUrl
                    )

                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main", "share_click", mapOf(
                            Pair("design_id", bean.id),
                            Pair("user_id", bean.author?.id),
                            Pair("contest_id", bean.contests?.getOrNull(0)?.id ?: ""),
                            Pair("tool_version", bean.toolVersion),
                        )
                    )
                }, beforeLikeClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "community_main", "click_like", mapOf(Pair("design_id", bean.id))
                    )
                }, onExposure = {
                    AnalyticsUtils.getInstance().trackExposureEvent(
                        "community_main", "browse", mapOf(Pair("design_id", bean.id))
                    )
                })
            }
        }

    /* Filter Start */
    val labelRepository: CommunityFilterLabelRepository by lazy {
        // Built lazily, but the init block reads labelTypeList, so it exists once construction
        // ends.
        CommunityFilterLabelRepository(viewModelScope)
    }
    private val _filterClusterList =
        MutableStateFlow(HSFilterClusterList(emptyList()))
    val filterList = _filterClusterList.asStateFlow()
    /**
     * Rebuilt on every cluster list change; each tag carries the same tab-specific event key that
     * the bus listener in init matches, so filter results come back only to the tab whose flow
     * type matches the key.
     */
    val dropDownTagList = _filterClusterList.map { clusterList ->
        clusterList.clusterList.map {
            it.toDropDownTagUiState {
                HSSingleClusterFilterArgs(
                    FILTER_EVENT_KEY + uiStateFlow.value.flowType,
                    it,
                    HSFilterUtParams(
                        "community_main",
                        when (it.id) {
                            "designStyler" -> "click_filter_style"
                            "designRoomType" -> "click_filter_room"
                            else -> null
                        },
                    )
                )
            }
        }
    }

    init {
        // set filter listener
        HSBus.busImpl.bus.filterIsInstance<HSFilterUpdateEvent>().filter {
            it.key == FILTER_EVENT_KEY + uiStateFlow.value.flowType
        }.onEach { event ->
            val eventFilterList = event.result.groupBy { it.clusterId }
            val value = _filterClusterList.value
            val list = value.clusterList.map {
                it.selectItems(eventFilterList[it.id])
            }
            _filterClusterList.value = value.copy(clusterList = list)
            // Runs after the new selections are stored, so the next source the factory builds
            // reads them.
            communityFlowRepository.invalidate()
        }.launchIn(viewModelScope)
        // set filter list
        labelRepository.labelTypeList.onEach { labelTypeList ->
            val value = _filterClusterList.value
            // Replaces the whole cluster list. Label types without a bizType, without items, or
            // with a bizType that has no title are dropped.
            _filterClusterList.value =
                HSFilterClusterList(labelTypeList.filter { !it.bizType.isNullOrEmpty() && !it.list.isNullOrEmpty() }
                    .mapNotNull { labelType ->
                        val bizType = labelType.bizType.takeUnless { it.isNullOrEmpty() }
                        val tagItems = labelType.list.takeUnless { it.isNullOrEmpty() }
                        val clusterTitle = when (bizType) {
                            "designStyler" -> stringRes(R.string.design_choose_style)
                            "designRoomType" -> stringRes(R.string.design_choose_room)
                            "designCaseFrom" -> stringRes(R.string.hs_community_fliter_by_tool)
                            else -> null
                        }
                        if (bizType == null || tagItems == null || clusterTitle == null) {
                            return@mapNotNull null
                        }
                        // Selections are taken from the list held before this emission, so a
                        // refetch keeps the user's choices for clusters that are still present.
                        val currentSelectedList =
                            value.clusterList.find { it.id == bizType }?.selectedItems
                        HSFilterCluster(
                            id = bizType,
                            name = clusterTitle,
                            items = listOf(
                                HSFilterItem(
                                    clusterId = bizType,
                                    value = null,
                                    name = stringRes(R.string.design_stream_sort_all),
                                    selected = currentSelectedList.let { it.isNullOrEmpty() || it.any { selectedTag -> selectedTag.value == null } }
                                )
                            ) + tagItems.mapNotNull {
                                // A tag is selected if its id equals a previous selected value;
                                // tags the mapper returns null for are skipped.
                                it.mapToHSFilterItem((currentSelectedList?.any { selectedTag -> selectedTag.value == it.id } == true))
                            })
                    })
        }.launchIn(viewModelScope)
        // initial filter request
        if (needFilters()) {
            // Passes true, while fetchDesignFiltersIfEmpty passes false.
            fetchDesignFilters()
        }

        // Refetches on language change, so the clusters are rebuilt and their titles and "All"
        // names are read again through stringRes.
        HSBus.busImpl.bus.filterIsInstance<LanguageChangeEvent>().onEach {
            if (needFilters()) {
                fetchDesignFilters()
            }
        }.launchIn(viewModelScope)
    }
    /* Filter End */

    fun needFilters() =
        (_uiStateFlow.value.flowType == CommunityFlowType.Feature || _uiStateFlow.value.flowType == CommunityFlowType.New)

    fun fetchDesignFilters() {
        labelRepository.fetchLabelTypeList(true)
    }

    fun fetchDesignFiltersIfEmpty() {
        // Does nothing when clusters are already loaded or the tab is Follow.
        if (needFilters() && _filterClusterList.value.clusterList.isEmpty()) {
            labelRepository.fetchLabelTypeList(false)
        }
    }

    fun resetFilter() {
        val value = _filterClusterList.value
        _filterClusterList.value = value.copy(clusterList = value.clusterList.map {
            // Index 0 is the "All" item placed first when clusters are built, so this clears every
            // cluster's selection.
            it.selectItem(0)
        })
        // Reloads the feed so that the cleared selections take effect.
        communityFlowRepository.invalidate()
    }

    companion object {
        /**
         * Prefix for the bus event key; the flow type is appended to it, which separates the
         * filter events of each tab.
         */
        private const val FILTER_EVENT_KEY = "__COMMUNITY_FILTER_EVENT"
    }
}
