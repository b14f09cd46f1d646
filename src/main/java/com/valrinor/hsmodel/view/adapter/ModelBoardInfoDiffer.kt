package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmodel.model.ModelBoardUiState

/**
 * Board rows, matched by board id; the click callback is left out of the content check.
 */
object ModelBoardInfoDiffer : DiffUtil.ItemCallback<ModelBoardUiState>() {
    override fun areItemsTheSame(oldItem: ModelBoardUiState, newItem: ModelBoardUiState): Boolean {
        return oldItem.data.id == newItem.data.id
    }

    override fun areContentsTheSame(oldItem: ModelBoardUiState, newItem: ModelBoardUiState): Boolean {
        return oldItem.data == newItem.data
    }
}
