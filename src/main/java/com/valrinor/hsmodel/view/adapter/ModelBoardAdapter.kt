/*
 * Feeds a list of ModelBoardUiState into ModelBoardVH holders, and the list differ decides which
 * rows change on submit.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsmodel.databinding.ModelLayoutBoardItemBinding
import com.valrinor.hsmodel.model.ModelBoardUiState

class ModelBoardAdapter : ListAdapter<ModelBoardUiState, ModelBoardVH>(ModelBoardInfoDiffer) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelBoardVH {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        val binding = ModelLayoutBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelBoardVH(binding)
    }

    override fun onBindViewHolder(holder: ModelBoardVH, position: Int) {
        holder.bind(getItem(position))
    }
}
