/*
 * Builds the list of selectable labels for one business type and marks which label is selected.
 * The selection, restored from saved state, is combined with the repository's label responses,
 * filtered by the business type read from saved state. The result is published to the UI. Calling
 * select replaces the selection, which rebuilds the list.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrinor.hstoolv2.publish.model.LabelResponseBean.LabelBean
import com.valrinor.hstoolv2.publish.model.SelectableLabelModel
import com.valrinor.hstoolv2.publish.repo.PublishLabelRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SelectableLabelViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        const val SAVE_KEY_SELECT_ID = "selectedId"    // 已选择label 的id
        const val SAVE_KEY_BIZ_TYPE = "bizType"    // 业务类型
    }

    private val repo = PublishLabelRepo.INSTANCE
    /**
     * Starts with the label saved under SAVE_KEY_SELECT_ID, or null when nothing was saved.
     */
    private val selectedFlow = MutableStateFlow<LabelBean?>(savedStateHandle.get(SAVE_KEY_SELECT_ID))
    private val _uiFlow = MutableStateFlow<List<SelectableLabelModel>>(emptyList())

    val uiFlow = _uiFlow

    init {
        viewModelScope.launch {
            // Runs again whenever either the selection or the repository emits. If no response
            // matches the business type, or its list is null, the UI gets an empty list.
            combine(
                selectedFlow,
                repo.flow.map { responses ->
                    responses.find { it.bizType == savedStateHandle.get(SAVE_KEY_BIZ_TYPE) }
                }
            ) { selected, response ->
                response?.list?.map {
                    // Matches by id only. For example, a selected id of 5 marks only the items
                    // whose id is 5.
                    SelectableLabelModel(
                        it.id == selected?.id,
                        LabelBean(it.id, it.labelName)
                    )
                }.orEmpty()
            }.collect { _uiFlow.value = it }
        }
    }

    /**
     * Passing null clears the selection.
     */
    fun select(id: LabelBean?) {
        viewModelScope.launch {
            try {
                selectedFlow.emit(id)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
