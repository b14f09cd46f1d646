/*
 * Shows a paged list of quest center history entries. PagingDataAdapter diffs incoming pages with
 * UserItemDiff. onCreateViewHolder inflates one row layout, and onBindViewHolder hands the item at
 * each position to the holder's bind; that item can be null for a not-yet-loaded placeholder.
 * IMultiLayoutAdapter is delegated to a LinearStyle built from an all-zero Rect and 0.
 */
package com.valrinor.hsdesign.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.bean.QuestCenterHistoryUIState
import com.valrinor.hsdesign.databinding.ItemQuestCenterHistoryBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class QuestCenterHistoryListPagingAdapter : PagingDataAdapter<QuestCenterHistoryUIState, QuestCenterHistoryListPagingAdapter.ClaimHistoryItemViewHolder>(UserItemDiff), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LinearStyle(Rect(0,0,0,0), 0))  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimHistoryItemViewHolder {
        // attachToParent is false because RecyclerView attaches the view itself; passing parent
        // still gives the row correct layout params.
        val binding = ItemQuestCenterHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClaimHistoryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClaimHistoryItemViewHolder, position: Int) {
        // Paging's getItem may return null for a placeholder, and reading it also signals Paging
        // to load pages near this position.
        holder.bind(getItem(position))
    }

    class ClaimHistoryItemViewHolder(val binding: ItemQuestCenterHistoryBinding):RecyclerView.ViewHolder(binding.root) {
        fun bind(item: QuestCenterHistoryUIState?) {
            // A null item clears the views, so a recycled holder shows an empty row until real
            // data binds.
            item?.let {
                binding.tvCount.text = it.countText
                binding.tvItemName.text = it.giftName
                binding.tvItemSubDescription.text = it.timeText
            } ?: run {
                binding.tvCount.text = ""
                binding.tvItemName.text = ""
                binding.tvItemSubDescription.text = ""
            }
        }

    }

    object UserItemDiff : DiffUtil.ItemCallback<QuestCenterHistoryUIState>() {
        /**
         * Identity is the id alone, so an entry whose other fields change is rebound in place
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: QuestCenterHistoryUIState, newItem: QuestCenterHistoryUIState): Boolean = oldItem.id == newItem.id

        /**
         * Relies on the type's equals; any reported difference triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: QuestCenterHistoryUIState, newItem: QuestCenterHistoryUIState): Boolean = oldItem == newItem
    }

}
