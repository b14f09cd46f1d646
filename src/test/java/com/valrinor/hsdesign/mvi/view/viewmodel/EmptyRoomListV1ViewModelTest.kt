/*
 * Builds the empty-room view model with three room type names in its saved state, and checks which
 * tab is marked selected. The tests idle the main looper before reading roomListV1UiState, so
 * posted updates have run first.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The room-type tabs above the v1 empty-room pages.
 */
@RunWith(RobolectricTestRunner::class)
class EmptyRoomListV1ViewModelTest {

    private fun viewModel() = EmptyRoomListV1ViewModel(
        SavedStateHandle(mapOf("__KEY_ROOM_TYPE_LIST" to arrayListOf("Living room", "Bedroom", "Kitchen")))
    )

    /**
     * Reads the selected flag of each tab, in tab order.
     */
    private fun EmptyRoomListV1ViewModel.selectedFlags() =
        roomListV1UiState.value.roomTypeUiStateList.map { it.selected }

    @Test
    fun firstRoomTypeIsSelectedAtStart() {
        val model = viewModel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Living room", "Bedroom", "Kitchen"), model.roomListV1UiState.value.roomTypeList)
        assertEquals(listOf(true, false, false), model.selectedFlags())
    }

    @Test
    fun clickingATabSelectsItAlone() {
        val model = viewModel()
        ShadowLooper.idleMainLooper()
        // Calling the third tab's onClick is expected to set selectedRoomType to 2 and leave only
        // that tab selected.
        model.roomListV1UiState.value.roomTypeUiStateList[2].onClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, model.selectedRoomType.value)
        assertEquals(listOf(false, false, true), model.selectedFlags())
    }

    @Test
    fun anIndexOutsideTheTabsLeavesNoneSelected() {
        val model = viewModel()
        // Index 7 is past the last tab index, 2, so no tab matches it and every flag is false.
        model.selectRoomType(7)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, false, false), model.selectedFlags())
    }
}
