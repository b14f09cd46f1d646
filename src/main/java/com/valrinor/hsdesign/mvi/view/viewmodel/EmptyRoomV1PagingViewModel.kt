/*
 * Serves paged room items for one room type, turning each loaded RoomBean into a RoomItemUiState
 * for the list UI. The room type string is read from the saved state handle under a fixed key and
 * may be null.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.mvi.data.source.EmptyRoomV1PagingSource
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hsdesign.mvi.view.state.toUiState
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EmptyRoomV1PagingViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<RoomItemUiState>() {
    /**
     * The source is built inside a lambda, so the handle is read each time the repository invokes
     * it for a new source.
     */
    private val repository = PagingDataRepository<RoomBean>(viewModelScope, { EmptyRoomV1PagingSource(savedStateHandle.get<String>("__KEY_ROOM_TYPE")) })

    override val pagingFlow: Flow<PagingData<RoomItemUiState>> = repository.getPagingFlow(
        PagingConfig(DEFAULT_PAGE_SIZE)
    ).map { pagingSource ->
        pagingSource.map {
            it.toUiState()
        }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
