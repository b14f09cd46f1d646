/*
 * UI state for one top-level MetaTier entry, with its click handler.
 */
package com.valrinor.hsmodel.view.adapter

import com.valrinor.hsmodel.model.MetaTier

data class MetaTierUiState(val selected: Boolean, val data: MetaTier, val onClick: (MetaTier) -> Unit)
