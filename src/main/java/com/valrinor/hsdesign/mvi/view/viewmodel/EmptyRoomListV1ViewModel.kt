/*
 * Tracks the selected room-type tab and exposes tab item states that mark it. The tab titles come
 * from the saved state handle. On first creation they come instead from the IHSToolApi in
 * ApiCenter and are then saved back, so a restored instance skips the API call. A collector
 * started in init rebuilds the items whenever the index changes, and each item's click calls
 * selectRoomType, closing the loop.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrinor.hsdesign.mvi.view.state.RoomTypeItemUiState
import com.valrinor.hsdesign.mvi.view.state.RoomTypeUiState
import com.valrinor.hstoolapi.IHSToolApi
import com.talvario.android.common.ApiCenter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 空房间列表{v1}tab-ViewModel.
 */
class EmptyRoomListV1ViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts at 0, so the first tab is selected; setting an equal index again emits nothing.
     */
    private val _selectedRoomType = MutableStateFlow(0)
    val selectedRoomType: StateFlow<Int> = _selectedRoomType.asStateFlow()
    val roomTypeSelectEvent: SharedFlow<Int> = _selectedRoomType.asSharedFlow()

    private val _roomListV1UiState: MutableStateFlow<RoomTypeUiState>
    val roomListV1UiState: StateFlow<RoomTypeUiState>
        get() = _roomListV1UiState.asStateFlow()

    init {
        // Builds one item per room type; each item selects its own index when clicked
        fun uiStateMapper(roomTypeList: List<String>, selectedRoomType: Int) : List<RoomTypeItemUiState> {
            return roomTypeList.mapIndexed { index, title ->
                RoomTypeItemUiState(title, index == selectedRoomType) {
                    selectRoomType(index)
                }
            }
        }

        val roomTypeList = savedStateHandle.get<List<String>>("__KEY_ROOM_TYPE_LIST") ?: (ApiCenter.apiMap[IHSToolApi::class.java] as IHSToolApi).getValrinorRoomTypeList().also {
            savedStateHandle.set("__KEY_ROOM_TYPE_LIST", it)
        }
        _roomListV1UiState = MutableStateFlow(RoomTypeUiState(roomTypeList, uiStateMapper(roomTypeList, _selectedRoomType.value)))
        // The StateFlow replays its current value, so this first rebuilds the list for index 0.
        // Afterwards, for example, selectRoomType(2) on three titles gives flags false, false,
        // true. An index outside the list leaves every item unselected.
        _selectedRoomType.onEach {
            _roomListV1UiState.value.let { state ->
                _roomListV1UiState.value = RoomTypeUiState(state.roomTypeList, uiStateMapper(state.roomTypeList, it))
            }
        }.launchIn(viewModelScope)
    }

    fun selectRoomType(roomTypeIndex: Int) {
        _selectedRoomType.value = roomTypeIndex
    }

    companion object
}
