/*
 * Holds the selected room-type index and a derived list of clickable room-type items for a UI to
 * observe. A click on an item calls selectRoomType, which writes the index. A collector started in
 * init then rebuilds the item list with the new selected flag, while the three titles stay fixed.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrinor.hsdesign.mvi.view.state.RoomTypeItemUiState
import com.valrinor.hsdesign.mvi.view.state.RoomTypeUiState
import com.talvario.android.common.stringRes
import com.taobao.hsresource.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MixEmptyRoomListViewModel : ViewModel() {
    private val _selectedRoomType = MutableStateFlow(0)
    val selectedRoomType: StateFlow<Int> = _selectedRoomType.asStateFlow()
    /**
     * Shares the index state, so new collectors get the current index at once and a repeated equal
     * index is not sent again.
     */
    val roomTypeSelectEvent: SharedFlow<Int> = _selectedRoomType.asSharedFlow()

    private val _roomTypeUiState: MutableStateFlow<RoomTypeUiState>
    val roomTypeUiState: StateFlow<RoomTypeUiState>
        get() = _roomTypeUiState.asStateFlow()

    init {
        // Builds one item per room type; each item selects its own index when clicked
        fun uiStateMapper(roomTypeList: List<String>, selectedRoomType: Int) : List<RoomTypeItemUiState> {
            return roomTypeList.mapIndexed { index, title ->
                RoomTypeItemUiState(title, index == selectedRoomType) {
                    selectRoomType(index)
                }
            }
        }

        val designList = listOf(
            R.string.design_stream_sort_all.stringRes(),
            R.string.hs_design_empty_room.stringRes(),
            R.string.hs_design_with_furniture.stringRes()
        )
        // Setting the state before the collector starts means roomTypeUiState has a value from
        // construction, with index 0 marking the first title selected.
        _roomTypeUiState = MutableStateFlow(RoomTypeUiState(designList, uiStateMapper(designList, _selectedRoomType.value)))
        // A StateFlow sends its current value when collection starts, so this runs once at once
        // and rebuilds the same list. Later runs keep the titles and move only the flag; selecting
        // 2 marks the third item.
        _selectedRoomType.onEach { roomType ->
            _roomTypeUiState.value.let { state ->
                _roomTypeUiState.value = RoomTypeUiState(state.roomTypeList, uiStateMapper(state.roomTypeList, roomType))
            }
        }.launchIn(viewModelScope)
    }

    fun selectRoomType(position: Int) {
        // Setting the current index again changes nothing, and a position outside 0..2 leaves no
        // item selected.
        _selectedRoomType.value = position
    }
}
