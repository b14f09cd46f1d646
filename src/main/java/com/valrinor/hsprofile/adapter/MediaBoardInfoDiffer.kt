/*
 * Lets a list differ match boards across updates by id and rebind a matched board only when equals
 * reports a change.
 */
package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState

/**
 * Media boards are the same item when their ids match.
 */
object MediaBoardInfoDiffer : DiffUtil.ItemCallback<CollectCatalogueUiState>() {
    override fun areItemsTheSame(
        oldItem: CollectCatalogueUiState,
        newItem: CollectCatalogueUiState
    ): Boolean {
        // A changed id counts as a removal plus an insertion, not an update.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CollectCatalogueUiState,
        newItem: CollectCatalogueUiState
    ): Boolean {
        return oldItem == newItem
    }
}
