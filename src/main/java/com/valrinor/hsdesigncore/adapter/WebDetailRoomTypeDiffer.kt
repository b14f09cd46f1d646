package com.valrinor.hsdesigncore.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesigncore.state.DesignItemUiState

/**
 * Feed cards, matched by design id and view type (header and placeholder rows share an empty id).
 */
object WebDetailRoomTypeDiffer : DiffUtil.ItemCallback<DesignItemUiState>() {
    override fun areItemsTheSame(oldItem: DesignItemUiState, newItem: DesignItemUiState): Boolean {
        return oldItem.id == newItem.id && oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(oldItem: DesignItemUiState, newItem: DesignItemUiState): Boolean {
        return oldItem == newItem
    }
}
