/*
 * Tells the paging list when two recommended-user states are the same entry, by id, and when that
 * entry's shown content changed, by equality.
 */
package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil

import com.valrinor.hsprofile.model.RecommendUserItemUiState

object RecommendUserItemDiff : DiffUtil.ItemCallback<RecommendUserItemUiState>() {
    //是否是相同 ITEM 通常用唯一Key去判断
    override fun areItemsTheSame(
        oldItem: RecommendUserItemUiState,
        newItem: RecommendUserItemUiState
    ): Boolean {
        // An empty id never matches, so such items are treated as removed and re-inserted rather
        // than updated.
        return newItem.id.isNotEmpty() && oldItem.id == newItem.id
    }

    //如果 ItemsTheSame 返回true则会走 ContentTheSame
    //用于判断 当前数据相同情况下 内容是否 发生了变化, 直接比较 数据是否一样
    override fun areContentsTheSame(
        oldItem: RecommendUserItemUiState,
        newItem: RecommendUserItemUiState
    ): Boolean {
        return oldItem == newItem
    }
}
