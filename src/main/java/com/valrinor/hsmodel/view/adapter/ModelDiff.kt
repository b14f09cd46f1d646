/*
 * Lets DiffUtil keep a grid item in place when its id survives an update, and rebind it only when
 * equals reports changed data.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmodel.model.ModelInfo

/**
 * Model grid items, matched by model id.
 */
object ModelDiff : DiffUtil.ItemCallback<ModelInfo>() {
    override fun areItemsTheSame(oldItem: ModelInfo, newItem: ModelInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ModelInfo, newItem: ModelInfo): Boolean {
        return oldItem == newItem
    }
}
