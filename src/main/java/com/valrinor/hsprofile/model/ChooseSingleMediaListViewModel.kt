/*
 * Pages the media items of one design and marks the chosen item by uid. The repository loads pages
 * of 20 items and combines them with selectEvent emissions, then rebuilds each item with its
 * selected flag. Calling selectUiState stores the choice and emits it, which marks the matching
 * items again.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.ChooseSingleMediaPagingSource
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChooseSingleMediaListViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<MyHomeDesignSelectUiState>() {

    companion object

    /**
     * Holds the latest choice, so items can be marked before any event has been collected.
     */
    private var selectUiState: MyHomeDesignSelectUiState? = null
    val selectEvent = MutableSharedFlow<MyHomeDesignSelectUiState>()
    private val repository = PagingDataRepository(viewModelScope) {
        ChooseSingleMediaPagingSource(savedStateHandle["DESIGN_ID"], 1)
    }

    override val pagingFlow: Flow<PagingData<MyHomeDesignSelectUiState>> =
        repository.getPagingFlow(PagingConfig(20)).inject(viewModelScope, repository.invalidateFlow, selectEvent) { data, eventList ->
            data.map { item ->
                val flag = when {
                    // For example, with events for uids A then B, only B's item is selected; with
                    // no events, the stored choice decides.
                    eventList.isEmpty() && selectUiState != null -> {// 初始化
                        item.data.uid == selectUiState?.data?.uid
                    }
                    eventList.isNotEmpty() -> {
                        item.data.uid == eventList.last().data.uid
                    }
                    else -> {
                        false
                    }
                }
                // copy keeps every other field of the item as it was.
                item.copy(
                    selected = flag
                )
            }
        }

    /**
     * A null choice is ignored; otherwise the choice is stored before it is emitted.
     */
    fun selectUiState(uiData: MyHomeDesignSelectUiState?) {
        uiData?.let {
            selectUiState = it
            // emit is a suspend call, so it runs in a coroutine bound to the ViewModel's scope.
            viewModelScope.launch {
                selectEvent.emit(it)
            }
        }
    }

}
