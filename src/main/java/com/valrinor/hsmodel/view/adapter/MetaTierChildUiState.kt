/*
 * UI state for one second-level MetaTier entry, with its click handler.
 */
package com.valrinor.hsmodel.view.adapter

import com.valrinor.hsmodel.model.MetaTierChild

data class MetaTierChildUiState(val selected: Boolean, val data: MetaTierChild, val onClick:(MetaTierChild) -> Unit)
