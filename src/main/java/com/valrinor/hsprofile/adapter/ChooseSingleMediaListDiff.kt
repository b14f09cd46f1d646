package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState

/**
 * Designs of the single-media picker are the same item when their design ids match.
 */
object ChooseSingleMediaListDiff : DiffUtil.ItemCallback<MyHomeDesignSelectUiState>() {
    override fun areItemsTheSame(
        oldItem: MyHomeDesignSelectUiState,
        newItem: MyHomeDesignSelectUiState
    ): Boolean {
        return oldItem.data.id == newItem.data.id
    }

    override fun areContentsTheSame(
        oldItem: MyHomeDesignSelectUiState,
        newItem: MyHomeDesignSelectUiState
    ): Boolean {
        return oldItem == newItem
    }
}
