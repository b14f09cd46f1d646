/*
 * Tells DiffUtil how to compare brand rows: an id match keeps the same row, and equals decides
 * whether it must be redrawn.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmodel.model.ModelBand

/**
 * Brand filter rows, matched by brand id.
 */
object ModelBandDiffer : DiffUtil.ItemCallback<ModelBand>() {
    override fun areItemsTheSame(oldItem: ModelBand, newItem: ModelBand): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ModelBand, newItem: ModelBand): Boolean {
        return oldItem == newItem
    }
}
