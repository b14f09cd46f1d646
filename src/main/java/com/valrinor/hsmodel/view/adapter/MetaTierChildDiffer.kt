package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Sub-type rows: the same row when the child tier uuid matches; redrawn when the selection or the child changes.
 */
object MetaTierChildDiffer : DiffUtil.ItemCallback<MetaTierChildUiState>() {
    override fun areItemsTheSame(oldItem: MetaTierChildUiState, newItem: MetaTierChildUiState): Boolean {
        return oldItem.data.uuid == newItem.data.uuid
    }

    override fun areContentsTheSame(oldItem: MetaTierChildUiState, newItem: MetaTierChildUiState): Boolean {
        return oldItem.selected == newItem.selected && oldItem.data == newItem.data
    }
}
