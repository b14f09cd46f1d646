/*
 * Tells ListAdapter how tags changed. Two entries are the same tag when their labelBean ids match.
 * They need a redraw when the whole models differ, so a change in the selected flag, for example,
 * counts as new content.
 */
package com.valrinor.hstoolv2.publish.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hstoolv2.publish.model.SelectableLabelModel

/**
 * 刷新内容用等于判断
 */
object SelectableTagItemDiff : DiffUtil.ItemCallback<SelectableLabelModel>() {

    override fun areItemsTheSame(
        oldItem: SelectableLabelModel,
        newItem: SelectableLabelModel
    ): Boolean {
        return oldItem.labelBean.id == newItem.labelBean.id
    }

    override fun areContentsTheSame(
        oldItem: SelectableLabelModel,
        newItem: SelectableLabelModel
    ): Boolean {
        return oldItem == newItem
    }
}
