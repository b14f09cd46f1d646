package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Filter type rows: the same row when the tier uuid matches; redrawn when the selection or the tier changes.
 */
object MetaTierDiffer : DiffUtil.ItemCallback<MetaTierUiState>() {
    override fun areItemsTheSame(oldItem: MetaTierUiState, newItem: MetaTierUiState): Boolean {
        return oldItem.data.uuid == newItem.data.uuid
    }

    override fun areContentsTheSame(oldItem: MetaTierUiState, newItem: MetaTierUiState): Boolean {
        return oldItem.selected == newItem.selected && oldItem.data == newItem.data
    }
}
