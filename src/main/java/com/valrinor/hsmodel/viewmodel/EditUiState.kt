/*
 * Holds whether editing is on, which models are selected, the board info and a collapsed flag, as
 * one immutable value.
 */
package com.valrinor.hsmodel.viewmodel

import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelInfo

data class EditUiState(
        val editable: Boolean,
        val selectedItem: List<ModelInfo>,
        val info: ModelBoardInfo,
        val collapsed: Boolean,
)
