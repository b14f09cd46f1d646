/*
 * Drives a paged contest list whose query is read from filter selections held in a StateFlow of
 * clusters. The label repository's flow rebuilds those clusters and the row of hot-flag tags. Bus
 * events from the drop-downs or from a hot-flag tap update the selections and invalidate the
 * paging repository. Its factory then reads the current selections and mode into a new
 * ContestListPagingSource. A language change refetches labels and posts an empty hot-flag choice.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.mvi.data.ContestLabelRepository
import com.valrinor.hsdesign.mvi.data.source.ContestListPagingSource
import com.valrinor.hsdesignapi.model.HotFlagBeanUiState
import com.valrinor.hsdesignapi.model.LabelItemBean
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.HSFilterUtParams
import com.valrinor.hsdesigncore.widget.filter.HSSingleClusterFilterArgs
import com.valrinor.hsdesigncore.widget.filter.mapToHSFilterItem
import com.valrinor.hsdesigncore.widget.filter.toDropDownTagUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ContestListViewModel : BasePagingViewModel<ContestInfoModel>() {
    companion object {
        /**
         * The init collector accepts only HSFilterUpdateEvents carrying one of these two keys, and
         * it branches on which key arrived.
         */
        const val __CONTEST_FILTER_EVENT = "__CONTEST_FILTER_EVENT"
        const val ___CONTEST_HOT_FLAG_FILTER_EVENT = "___CONTEST_HOT_FLAG_FILTER_EVENT"
    }

    /**
     * Read each time the factory builds a paging source, so a change takes effect only after the
     * next invalidate.
     */
    var mode = 0

    private val repository: PagingDataRepository<ContestInfoModel> by lazy {
        PagingDataRepository(viewModelScope) {
            val year = _filterList.value.get("contestYear")?.selectedItem?.value
            val status = _filterList.value.get("contestStatus")?.selectedItem?.value
            val tool = _filterList.value.get("contestLabel")?.selectedItem?.value
            val label = _filterList.value.get("contestType")?.selectedItem?.value
            // Any mode other than 0 ignores the selected stage
            val rankTab = if (mode != 0) "2" else status
            // Modes 2 and 3 always query with the fixed type "200"
            val locked = if (mode == 2 || mode == 3) "200" else label
            // Example: mode 2 queries rankTab "2" and type "200" whatever is selected, while mode
            // 0 passes the contestStatus and contestType selections through unchanged.
            ContestListPagingSource(year, rankTab, tool, locked, mode)
        }
    }
    /**
     * Each invalidate on repository starts a fresh source that uses the filters at that moment.
     */
    override val pagingFlow: Flow<PagingData<ContestInfoModel>> =
        repository.getPagingFlow(PagingConfig(pageSize = 50))

    private val labelRepository: ContestLabelRepository by lazy {
        ContestLabelRepository(viewModelScope)
    }

    private val _horizontalTagList = MutableStateFlow<List<HotFlagBeanUiState>>(emptyList())
    val horizontalTagList = _horizontalTagList.asStateFlow()

    private val _filterList = MutableStateFlow(HSFilterClusterList(emptyList()))
    val filterList = _filterList.asStateFlow()
    /**
     * The year and type clusters are left out of the drop-down row. Each remaining cluster's args
     * carry __CONTEST_FILTER_EVENT, the key the init collector treats as a drop-down choice. Only
     * the status and label clusters get a click event name.
     */
    val dropDownTagList = _filterList.map {
        it.clusterList.filter { cluster ->
            cluster.id != "contestYear" && cluster.id != "contestType"
        }.map { cluster ->
            cluster.toDropDownTagUiState {
                HSSingleClusterFilterArgs(
                    __CONTEST_FILTER_EVENT,
                    cluster,
                    HSFilterUtParams(
                        "design_main",
                        when (cluster.id) {
                            "contestStatus" -> "click_filter_stage"
                            "contestLabel" -> "click_filter_type"
                            else -> null
                        }
                    )
                )
            }
        }
    }

    init {
        HSBus.busImpl.bus.filterIsInstance<HSFilterUpdateEvent>().filter {
            it.key == __CONTEST_FILTER_EVENT || it.key == ___CONTEST_HOT_FLAG_FILTER_EVENT
        }.onEach { filterEvent ->
            if (filterEvent.key != ___CONTEST_HOT_FLAG_FILTER_EVENT) {
                selectHorizontalTag()
            } else {
                resetFilter()
            }
            // Result items are grouped by cluster id, and each cluster receives its own group. A
            // cluster gets null when the event names none of its items, such as the empty cluster
            // id posted for a null hot flag.
            val targetItemMap = filterEvent.result.groupBy { it.clusterId }
            _filterList.update { current -> current.copy(clusterList = current.clusterList.map {
                it.selectItems(targetItemMap[it.id])
            }) }
            repository.invalidate()
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
        labelRepository.getLabelTypeList().onEach {
            // A label type becomes a cluster only if its bizType is non-empty, its list is
            // non-empty and its bizType is one of the four with a title. mapNotNull drops every
            // other type.
            _filterList.update { current -> HSFilterClusterList(it.mapNotNull { fullLabel ->
                val bizType = fullLabel.bizType?.takeIf { type ->
                    type.isNotEmpty()
                } ?: return@mapNotNull null
                val labelList = fullLabel.list?.takeIf { list ->
                    list.isNotEmpty()
                } ?: return@mapNotNull null
                val title = when (bizType) {
                    "contestType" -> R.string.hs_community_fliter_by_tool.stringRes()
                    "contestYear" -> R.string.contest_choose_year.stringRes()
                    "contestStatus" -> R.string.contest_choose_stage.stringRes()
                    "contestLabel" -> R.string.contest_choose_theme.stringRes()
                    else -> null
                } ?: return@mapNotNull null
                // These are the selections of the same-id cluster before this rebuild, so a
                // refetch keeps them.
                val hasSelectedItem = current.clusterList.firstOrNull { cluster ->
                    cluster.id == bizType
                }?.selectedItems

                // An "All" item with value null leads every cluster, which is why index 0 in
                // resetFilter means no filter. It is selected when nothing was selected before or
                // when the earlier choice was itself null.
                val includeAllOption = listOf(HSFilterItem(
                    clusterId = bizType,
                    value = null,
                    selected = hasSelectedItem.isNullOrEmpty() || hasSelectedItem.any { selectedItem ->
                        null == selectedItem.value
                    },
                    name = R.string.design_stream_sort_all.stringRes()
                    )
                )
                // Example: if contestStatus earlier had value "7" selected and the new list has an
                // option with id "7", that option comes back selected and All does not.
                val originalOptions = labelList.mapNotNull { option ->
                    val matchedItem = hasSelectedItem?.any { selectedItem ->
                        selectedItem.value == option.id
                    } ?: false
                    option.mapToHSFilterItem(matchedItem)
                }
                HSFilterCluster(
                    id = bizType,
                    name = title,
                    items = includeAllOption + originalOptions,
                )
            }) }
            // The tag row is an All tag followed by every hotFlag == 1 label from types with a
            // non-empty bizType and list. Unlike the clusters, the bizType need not be one of the
            // four titled ones. Every tag's tap goes to selectHotFlag.
            _horizontalTagList.value = listOf(LabelItemBean(
                "",
                R.string.design_stream_sort_all.stringRes(),
                null,
                0
            ).toUiState(
                onSelect = ::selectHotFlag
            )) + it.filter { label ->
                label.bizType?.isNotEmpty() == true && label.list?.isNotEmpty() == true
            }.flatMap { type ->
                type.list!!
            }.filter { label ->
                label.hotFlag == 1
            }.map { label ->
                label.toUiState(
                    onSelect = ::selectHotFlag
                )
            }
            // Each rebuild moves the selection back to the first tag.
            selectHorizontalTag()
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
        // Forces a first fetch, and the collector above then builds the clusters and tags.
        fetchContestFilter()
        // Refetching re-resolves the string resources used in the titles. selectHotFlag(null) then
        // resets the tags and, through the bus, every cluster, and it reloads the list.
        HSBus.busImpl.bus.filterIsInstance<LanguageChangeEvent>().onEach {
            fetchContestFilter()
            selectHotFlag(null)
        }.launchIn(viewModelScope)
    }

    /**
     * Only a non-null tag is tracked. A tag is selected when its id equals the given one. With
     * null, ids are compared to null, and the first tag is then forced on.
     */
    fun selectHorizontalTag(hotFlagBeanUiState: HotFlagBeanUiState? = null) {
        if (hotFlagBeanUiState != null) AnalyticsUtils.getInstance().trackClickEvent(
            "design_main",
            "click_filter_hotflat",
            mapOf(
                "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                "tag_id" to hotFlagBeanUiState.id
            )
        )
        val tagList = _horizontalTagList.value.map {
            it.copy(
                selected = (it.id == hotFlagBeanUiState?.id)
            )
        }
        if (hotFlagBeanUiState == null && tagList.isNotEmpty()) tagList[0].selected = true
        _horizontalTagList.value = tagList
    }

    fun selectHotFlag(hotFlagBeanUiState: HotFlagBeanUiState?) {
        selectHorizontalTag(hotFlagBeanUiState)
        // The event is posted on the bus instead of being applied here, so the init collector
        // resets the clusters, applies this item and invalidates the list. A null tag yields
        // cluster id "" with value null, which matches no cluster id.
        HSFilterUpdateEvent.SingleCluster(
            key = ___CONTEST_HOT_FLAG_FILTER_EVENT,
            result = HSFilterItem(
                clusterId = hotFlagBeanUiState?.bizType ?: "",
                name = hotFlagBeanUiState?.labelName ?: "",
                value = hotFlagBeanUiState?.id,
                selected = true,
                hotFlag = 1
            )
        ).post()
    }

    fun fetchContestFilter() {
        labelRepository.fetchLabelTypeList(true)
    }

    /**
     * Passes false where fetchContestFilter passes true. When clusters already exist, no fetch is
     * made, and the tags and filters are returned to All instead.
     */
    fun fetchContestFilterIfEmpty() {
        if (_filterList.value.clusterList.isEmpty()) {
            labelRepository.fetchLabelTypeList(false)
        } else {
            selectHotFlag(null)
        }
    }

    fun resetFilter() {
        _filterList.update { current -> current.copy(clusterList = current.clusterList.map {
            // Index 0 is the All item that the label collector puts first in each cluster.
            it.selectItem(0)
        }) }
        repository.invalidate()
    }
}
