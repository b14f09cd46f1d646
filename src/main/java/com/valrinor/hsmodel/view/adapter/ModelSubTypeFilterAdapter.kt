/*
 * Lists sub-type filter entries from MetaTierChildUiState items, diffed with MetaTierChildDiffer
 * so a submitted list rebinds only the changed rows. Every row inflates the same sub-type item
 * layout and binds the state at its position.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsmodel.databinding.LayoutFilterModelSubTypeItemBinding

class ModelSubTypeFilterAdapter : ListAdapter<MetaTierChildUiState, MetaTierChildVH>(MetaTierChildDiffer) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetaTierChildVH {
        val binding =
            LayoutFilterModelSubTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MetaTierChildVH(binding)
    }

    override fun onBindViewHolder(holder: MetaTierChildVH, position: Int) {
        holder.bind(getItem(position))
    }
}
