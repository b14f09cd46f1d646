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

class ProfileDesignWorkViewModel : ViewModel() {
    private val _HSFilterItem:MutableStateFlow<HSFilterItem?> = MutableStateFlow(null)
    val hsFilterItem:StateFlow<HSFilterItem?> = _HSFilterItem.asStateFlow()

    private val _filterList = MutableStateFlow(HSFilterClusterList(emptyList()))
    private val filterList: StateFlow<HSFilterClusterList> = _filterList.asStateFlow()
    val dropDownTagList: Flow<List<HSDropDownTagItemUiState>> = _filterList.map { HSFilterClusterList ->
        HSFilterClusterList.clusterList.map { it.toDropDownTagUiState { HSSingleClusterFilterArgs(KEY_PROFILE_DESIGN_FILTER_EVENT,it, null) }}
    }

    init {
        // Runs before subscribing so dropDownTagList starts with the default cluster rather than
        // an empty list.
        resetDropDownTagList()
        // Only events tagged with the key handed to the dropdown in dropDownTagList are handled;
        // other filters on the shared bus are ignored.
        HSBus.busImpl.bus.filterIsInstance<HSFilterUpdateEvent>()
            .filter { it.key == KEY_PROFILE_DESIGN_FILTER_EVENT }
            .onEach { event ->
                val originalFilterList = _filterList.value
                // Selection is applied to a snapshot and published as a new list, so collectors
                // see one complete update.
                val list = originalFilterList.clusterList.map {
                    it.selectItems(event.result)
                }
                // single() throws unless the event carries exactly one item, so this screen relies
                // on single-selection results.
                _HSFilterItem.value = event.result.single()
                _filterList.value = originalFilterList.copy(list)
            }.launchIn(viewModelScope)
    }

    fun resetDropDownTagList() {
        _filterList.value = HSFilterClusterList(listOf(initHSFilterCluster))
    }

    val allHSFilterItem get() = HSFilterItem(
        key = "all",
        displayName =  com.talvario.android.common.stringRes(com.taobao.hsresource.R.string.app_images),
        value = "0",
        selected = true,
        position = 0
    )
    /**
     * A getter builds fresh items on each access, so a reset always restores "all" as the selected
     * item.
     */
    val initHSFilterCluster get() = HSFilterCluster("designTypeGroup", com.talvario.android.common.stringRes(com.taobao.hsresource.R.string.app_images), listOf(
        allHSFilterItem,
        HSFilterItem(
            key = "web",
            displayName =  "Web",
            value = "2",
            selected = false,
            position = 0
        ),HSFilterItem(
            key = "app",
            displayName =  "APP",
            value = "1",
            selected = false,
            position = 0
        ),
    ))

    companion object {
        private const val KEY_PROFILE_DESIGN_FILTER_EVENT = "__KEY_PROFILE_DESIGN_FILTER_EVENT"
    }
}
