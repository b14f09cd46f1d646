/*
 * Keeps the tag row of a media picker in a StateFlow and turns each tag choice into a
 * ChooseMediaEvent posted on HSBus. The three tags are built once in init. Each tag's callback
 * passes its argument back into selectHorizontalTag. Init then calls it with no argument, so the
 * first tag starts selected and an event is posted at once.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaEvent
import com.valrinor.hsdesignapi.model.LocalChooseBeanUiState
import com.talvario.android.common.stringRes
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChooseMediaFlViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _horizontalTagList = MutableStateFlow<List<LocalChooseBeanUiState>>(emptyList())
    val horizontalTagList: StateFlow<List<LocalChooseBeanUiState>> = _horizontalTagList.asStateFlow()

    init {
        // Tags: 0 = all, 1 = images, 2 = videos
        _horizontalTagList.value = listOf(
            LocalChooseBeanUiState(0, stringRes(R.string.design_stream_sort_all), false) {
                selectHorizontalTag(it)
            },
            LocalChooseBeanUiState(1, AppGlobals.getApplication().getString(R.string.app_view_select_image), false) {
                selectHorizontalTag(it)
            },
            LocalChooseBeanUiState(2, AppGlobals.getApplication().getString(R.string.app_view_select_video), false) {
                selectHorizontalTag(it)
            }
        )
        selectHorizontalTag()
    }

    fun selectHorizontalTag(data: LocalChooseBeanUiState? = null) {
        val newList = _horizontalTagList.value.map {
            // Matching is by labelName, so two tags sharing a label would both be marked selected.
            it.copy(selected = it.labelName == data?.labelName)
        }.toMutableList()
        // The null call is how init picks a default.
        if (data == null && newList.isNotEmpty()) {
            newList[0].selected = true
        }
        _horizontalTagList.value = newList
        // If data matches no tag, nothing ends up selected and no event is posted. Otherwise the
        // type of the first selected tag, 0, 1 or 2, is sent.
        _horizontalTagList.value.firstOrNull { it.selected }?.let { HSBus.post(ChooseMediaEvent(it.type)) }
    }

}
