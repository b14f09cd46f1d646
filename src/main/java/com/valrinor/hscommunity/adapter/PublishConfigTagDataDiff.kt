/*
 * DiffUtil callback for lists of publish config tags: a tag keeps its row while its tag id is
 * unchanged, and the row is redrawn only when equals reports a difference.
 */
package com.valrinor.hscommunity.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesigncore.bean.PublishConfigData

/**
 * Tags are the same row when their ids match.
 */
object PublishConfigTagDataDiff : DiffUtil.ItemCallback<PublishConfigData>() {
    override fun areItemsTheSame(oldItem: PublishConfigData, newItem: PublishConfigData): Boolean {
        return oldItem.tagId == newItem.tagId
    }

    override fun areContentsTheSame(oldItem: PublishConfigData, newItem: PublishConfigData): Boolean {
        // Rows with the same tag id but unequal data are rebound in place instead of being removed
        // and reinserted.
        return oldItem == newItem
    }
}
