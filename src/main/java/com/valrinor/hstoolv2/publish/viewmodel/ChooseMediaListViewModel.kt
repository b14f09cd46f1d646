/*
 * Backs a paged picker of design items that caps the selection at ten and refuses to drop the last
 * selected item. Paged data from the repository is mapped into UI states whose selection callback
 * adds or removes entries in selectList by uid and posts the new count on HSBus. A
 * ChooseMediaEvent stores a new type and invalidates the repository so paging restarts with it. A
 * ChooseMediaSubmitEvent posts the selected items' data back as a ChooseMediaOverEvent.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaCountEvent
import com.allemex.businessimpl.common.event.ChooseMediaEvent
import com.allemex.businessimpl.common.event.ChooseMediaSubmitEvent
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.event.ChooseMediaOverEvent
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hstoolv2.publish.repo.ChooseMediaPagingSource
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ChooseMediaListViewModel(
    savedStateHandle: SavedStateHandle
) : BasePagingViewModel<MyHomeDesignUiState>() {

    /**
     * Shared by every item callback and the submit handler; nothing here clears it on
     * invalidation, so selections outlive a change of type.
     */
    val selectList = mutableListOf<MyHomeDesignUiState>()

    private var selectedValue = 0

    /**
     * The factory runs again on each invalidation, so every new paging source reads the current
     * selectedValue and the DESIGN_ID saved-state entry.
     */
    private val repository = PagingDataRepository<MyHomeDesignData>(viewModelScope) {
        ChooseMediaPagingSource(savedStateHandle.get<String>("DESIGN_ID"), selectedValue)
    }

    override val pagingFlow: Flow<PagingData<MyHomeDesignUiState>> =
        repository.getPagingFlow(PagingConfig(pageSize = 20))
            .map { pagingData ->
                pagingData.map { designData ->
                    designData.toUiState { uiState, selected ->
                        // 看当前是否在选择列表中
                        val state = selectList.find { it.data.uid == uiState.data.uid }
                        if (selected) {
                            // 最多选中10个
                            if (selectList.size >= 10) {
                                HSToast.showShort(AppGlobals.getApplication().getString(R.string.app_view_select_items1,"10"))
                                return@toUiState
                            }
                            // Matching by uid keeps an item from being added twice; the count
                            // event carries the new size and the limit of 10.
                            if (state == null) {
                                selectList.add(uiState)
                                HSBus.post(ChooseMediaCountEvent(selectList.size,10))
                            }
                        } else {
                            // While one or fewer items are selected, a deselect request is
                            // refused, so the last selection cannot be removed.
                            if (selectList.size <= 1) {
                                HSToast.showShort(AppGlobals.getApplication().getString(R.string.app_view_select_items,"1"))
                                return@toUiState
                            }
                            if (state != null) {
                                selectList.remove(state)
                                HSBus.post(ChooseMediaCountEvent(selectList.size,10))
                            }
                        }
                    }
                }
            }

    init {
        HSBus.busImpl.bus
            .filterIsInstance<ChooseMediaEvent>()
            .onEach {
                // The type must be stored before invalidating so the recreated paging source is
                // built with it.
                this.selectedValue = it.type
                repository.invalidate()
            }.launchIn(viewModelScope)
        // 监听提交事件
        HSBus.busImpl.bus
            .filterIsInstance<ChooseMediaSubmitEvent>()
            .onEach {
                // The data goes out in the order the items were added.
                HSBus.post(ChooseMediaOverEvent(MyHomeDesignListSuggestData(selectList.map { state -> state.data })))
            }.launchIn(viewModelScope)
    }

    companion object {
    }
}
