/*
 * Tells DiffUtil how to compare colour rows: rows with equal ids count as one item, redrawn only
 * when equals finds a difference.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmodel.model.ModelColor

/**
 * Colour filter rows, matched by colour id.
 */
object ModelColorDiffer : DiffUtil.ItemCallback<ModelColor>() {
    override fun areItemsTheSame(oldItem: ModelColor, newItem: ModelColor): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ModelColor, newItem: ModelColor): Boolean {
        return oldItem == newItem
    }
}
