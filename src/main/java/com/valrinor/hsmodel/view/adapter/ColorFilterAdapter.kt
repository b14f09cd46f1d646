/*
 * Lists model colors for a filter. Each row is bound with its color, the selection given at
 * construction and a click callback.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsmodel.databinding.LayoutFilterModelColorItemBinding
import com.valrinor.hsmodel.model.ModelColor

class ColorFilterAdapter(
    val selected: ModelColor?,
    val onClick: (color: ModelColor) -> Unit
) : ListAdapter<ModelColor, ModelColorVH>(ModelColorDiffer) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelColorVH {
        return ModelColorVH(
            LayoutFilterModelColorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ModelColorVH, position: Int) {
        // selected is a val, so every row's bind gets the same selection for the whole lifetime of
        // the adapter.
        holder.bind(getItem(position), selected, onClick)
    }
}
