package com.allemex.businessimpl.widget

import androidx.recyclerview.widget.DiffUtil
import com.allemex.businessimpl.common.bean.AtUserSearchData

/**
 * Search results are the same user when their ums ids match, and unchanged when all fields match.
 */
object AtUserSearchDataDiff : DiffUtil.ItemCallback<AtUserSearchData>() {
    override fun areItemsTheSame(oldItem: AtUserSearchData, newItem: AtUserSearchData): Boolean =
        oldItem.umsId == newItem.umsId

    override fun areContentsTheSame(oldItem: AtUserSearchData, newItem: AtUserSearchData): Boolean =
        oldItem == newItem
}
