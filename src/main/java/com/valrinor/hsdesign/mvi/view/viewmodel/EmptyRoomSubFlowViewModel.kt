/*
 * Drives a paged list of rooms filtered by label clusters, a row of drop-down filters and a
 * horizontal row of hot-flag tags. Label types from RoomFilterLabelRepository become filter
 * clusters and hot-flag tags. Selection changes come back as HSFilterUpdateEvent posts on HSBus
 * under one of two keys. Each such event updates the shared cluster state in _filterClusterList
 * and invalidates the paging repository. The paging source factory then reads the selected values
 * from that same state, so the list reloads with the new filters.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.mvi.data.source.EmptyRoomPagingSource
import com.valrinor.hsdesign.mvi.data.source.RoomFilterLabelRepository
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hsdesign.mvi.view.state.toUiState
import com.valrinor.hsdesignapi.model.HotFlagBeanUiState
import com.valrinor.hsdesignapi.model.LabelItemBean
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.HSSingleClusterFilterArgs
import com.valrinor.hsdesigncore.widget.filter.mapToHSFilterItem
import com.valrinor.hsdesigncore.widget.filter.toDropDownTagUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class EmptyRoomSubFlowViewModel(savedStateHandle: SavedStateHandle): BasePagingViewModel<RoomItemUiState>() {
    private val repository = PagingDataRepository<RoomBean>(viewModelScope, {
        // Each invalidation builds a new source from the current cluster selections. Only selected
        // items with a non-empty value are passed, so a cluster left on its "All" item (value
        // null) adds no filter.
        EmptyRoomPagingSource(
            _filterClusterList.value.clusterList
                .filter { !TextUtils.isEmpty(it.selectedItem?.value) }
                .mapNotNull { it.selectedItem }
                .mapNotNull { it.value }
        )
    })

    override val pagingFlow: Flow<PagingData<RoomItemUiState>> =
        repository.getPagingFlow(PagingConfig(pageSize = 20)).map { pagingData ->
            pagingData.map {
                it.toUiState()
            }
        }

    /**
     * Emits label types, which the init block turns into clusters and hot-flag tags.
     */
    val labelRepository by lazy {
        RoomFilterLabelRepository(viewModelScope)
    }

    private val _filterClusterList = MutableStateFlow(HSFilterClusterList(emptyList()))
    val filterList: StateFlow<HSFilterClusterList> = _filterClusterList.asStateFlow()

    /**
     * Each tag carries ROOM_FILTER_EVENT as its key, so choices made in the drop-down come back
     * through the bus listener in init.
     */
    val dropDownTagList: Flow<List<HSDropDownTagItemUiState>> = _filterClusterList.map { state ->
        state.clusterList.map { cluster ->
            cluster.toDropDownTagUiState {
                return@toDropDownTagUiState HSSingleClusterFilterArgs(ROOM_FILTER_EVENT, cluster, null)
            }
        }
    }

    private val _horizontalTagList = MutableStateFlow<List<HotFlagBeanUiState>>(emptyList())
    val horizontalTagList: StateFlow<List<HotFlagBeanUiState>> = _horizontalTagList.asStateFlow()

    init {
        // Listens on the bus for filter updates posted under either key; updates under other keys
        // are ignored.
        HSBus.busImpl.bus.filterIsInstance<HSFilterUpdateEvent>().filter { it.key == ROOM_FILTER_EVENT || it.key == ROOM_HOT_FLAG_FILTER_EVENT }
            .onEach { state ->
                if (state.key != ROOM_HOT_FLAG_FILTER_EVENT) {
                    // A drop-down choice moves the horizontal row back to its first tag. A
                    // hot-flag choice instead resets every cluster to its first item, so the two
                    // filter sources replace each other rather than combine.
                    selectHorizontalTag()
                } else resetFilter()
                // For example, results for clusters "a" and "b" give {a: [...], b: [...]}. A
                // cluster with no entry gets selectItems(null).
                val data = state.result.groupBy { it.clusterId }
                _filterClusterList.value = _filterClusterList.value.let {
                    it.copy(clusterList = it.clusterList.map {
                        it.selectItems(data[it.id])
                    })
                }
                // Must run after the state update so the new paging source reads the new
                // selections.
                repository.invalidate()
            }.launchIn(viewModelScope)

        labelRepository.labelTypeList
            .onEach { labelList ->
                _filterClusterList.value = _filterClusterList.value.let {
                    // Clusters lacking a bizType or items are dropped, which makes the later !!
                    // calls on bizType and list hold.
                    it.copy(clusterList = labelList.filter { !it.bizType.isNullOrEmpty() && !it.list.isNullOrEmpty() }.map { cluster ->
                        val olds = it.clusterList.find { t -> t.id == cluster.bizType }?.selectedItems
                        // The "All" item is placed first with a null value. resetFilter and
                        // selectItem(0) depend on that position.
                        HSFilterCluster(
                            cluster.bizType!!,
                            cluster.bizTypeName ?: "",
                            listOf(
                                HSFilterItem(
                                    cluster.bizType!!,
                                    com.taobao.hsresource.R.string.design_stream_sort_all.stringRes(),
                                    null,
                                    // "All" stays selected while no concrete label is chosen
                                    olds.isNullOrEmpty() || olds.any { t -> t.value == null }
                                )
                            ) + cluster.list!!.filter { it.id?.isNotEmpty() == true }
                                .mapNotNull { item ->
                                    item.mapToHSFilterItem(olds?.any { old -> old.value == item.id } == true)
                                }
                        )
                    }
                    )
                }
                // The tag row is an "All" entry followed by every hot-flag item from the valid
                // clusters. Tapping any tag goes through selectHotFlag.
                _horizontalTagList.value = listOf(
                    LabelItemBean(
                        "",
                        com.taobao.hsresource.R.string.design_stream_sort_all.stringRes(),
                        null,
                        0
                    ).toUiState(){
                        selectHotFlag(it)
                    })+labelList.filter { !it.bizType.isNullOrEmpty() && !it.list.isNullOrEmpty() }.flatMap { it.list!! }
                    .filter { it.hotFlag == 1 }.map { it.toUiState(){
                        selectHotFlag(it)
                    } }
                // With no argument, this leaves the first tag ("All") selected after a rebuild.
                selectHorizontalTag()
            }.launchIn(viewModelScope)

        fetchDesignFilters()

        HSBus.busImpl.bus.filterIsInstance<LanguageChangeEvent>().onEach { fetchDesignFilters() }
            .launchIn(viewModelScope)
    }

    /**
     * A null state means no specific tag, and no analytics click is sent.
     */
    fun selectHorizontalTag(state: HotFlagBeanUiState?=null){
        if(state!=null) {
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_pop",
                "click_filter_hotflag",
                mapOf(
                    "member_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)).myProfileUid,
                    "tag_id" to state.id
                )
            )
        }
        // Marks the tag whose id matches as selected. For tags [All, A(id 5), B(id 7)] with state
        // B, only B ends up selected. With a null state, tags whose id is null match, and index 0
        // is also forced on.
        _horizontalTagList.value = _horizontalTagList.value.map {
            it.copy(selected = it.id == state?.id)
        }.toMutableList().mapIndexed { index, hotFlagBeanUiState -> if(state==null&&index==0)hotFlagBeanUiState.apply {
            selected=true
        }else hotFlagBeanUiState }
    }

    /**
     * Highlights the tag locally, then posts an update under the hot-flag key. The bus listener
     * then resets the drop-down clusters, applies this item to the cluster whose id equals
     * bizType, and reloads the list. A null tag posts an item with an empty bizType and a null
     * value.
     */
    fun selectHotFlag(data: HotFlagBeanUiState?){
        selectHorizontalTag(data)
        HSFilterUpdateEvent.SingleCluster(ROOM_HOT_FLAG_FILTER_EVENT, HSFilterItem(data?.bizType?:"", data?.labelName?:"", data?.id, true, 1)).post()
    }

    fun fetchDesignFilters() {
        labelRepository.fetchLabelTypeList(true)
    }

    /**
     * Fetches only while no clusters have been built yet.
     */
    fun fetchDesignFiltersIfEmpty() {
        if (_filterClusterList.value.clusterList.isEmpty()) {
            labelRepository.fetchLabelTypeList(false)
        }
    }

    /**
     * Selects index 0 in every cluster, which is the "All" item built in init.
     */
    fun resetFilter() {
        _filterClusterList.value = _filterClusterList.value.let {
            it.copy(clusterList = it.clusterList.map {
                it.selectItem(0)
            })
        }
    }

    companion object {
        /**
         * These keys tell the bus listener where an update came from: the drop-down filters or the
         * hot-flag row.
         */
        private const val ROOM_FILTER_EVENT = "__ROOM_FILTER_EVENT"
        private const val ROOM_HOT_FLAG_FILTER_EVENT = "__ROOM_HOT_FLAG_FILTER_EVENT"
    }
}
