/*
 * Shows a paged claim history list in a RecyclerView, with row spacing handled by a multi-layout
 * delegate. Paging feeds ClaimHistoryUIState items to the adapter, DiffUtil matches old and new
 * items, and each bound position's item, or null, is written into an inflated row binding. Reads
 * and writes of the layout type pass straight to the delegate, which also computes item offsets
 * with zero padding and zero gap.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemClaimHistoryBinding
import com.valrinor.hsprofile.model.ClaimHistoryUIState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType

class ClaimHistoryListPagingAdapter : PagingDataAdapter<ClaimHistoryUIState, ClaimHistoryListPagingAdapter.ClaimHistoryItemViewHolder>(
    UserItemDiff
), IMultiLayoutAdapter {

    object UserItemDiff : DiffUtil.ItemCallback<ClaimHistoryUIState>() {
        override fun areItemsTheSame(oldItem: ClaimHistoryUIState, newItem: ClaimHistoryUIState): Boolean {
            // Identity checks only giftType and type, so two entries sharing both count as the
            // same row even if their times differ.
            return oldItem.giftType == newItem.giftType && oldItem.type == newItem.type

        }
        /**
         * Relies on ClaimHistoryUIState's equality, and any difference rebinds the row in place.
         */
        override fun areContentsTheSame(oldItem: ClaimHistoryUIState, newItem: ClaimHistoryUIState): Boolean = oldItem == newItem
    }

    class ClaimHistoryItemViewHolder(val binding: ItemClaimHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ClaimHistoryUIState?): Unit = with(binding) {
            // A null item, such as a paging placeholder, clears the views, so a recycled holder
            // shows an empty row until real data binds.
            item?.let {
                tvCount.text = it.countText.build(tvCount)
                ivIcon.setImageResource(it.icon)
                tvItemName.text = it.giftName
                tvItemSubDescription.text = it.timeText
            } ?: run {
                tvCount.text = ""
                ivIcon.setImageDrawable(null)
                tvItemName.text = ""
                tvItemSubDescription.text = ""
            }
        }
    }

    /**
     * The delegate holds the layout type that the property exposes, and it also supplies the row
     * spacing.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(
            padding = Rect(0, 0, 0, 0),
            hGap = 0
        )
    )


    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimHistoryItemViewHolder {
        // Passes false because RecyclerView attaches the row itself.
        val binding = ItemClaimHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClaimHistoryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClaimHistoryItemViewHolder, position: Int) {
        // getItem also tells paging which position was read, which can trigger loading the next
        // page.
        holder.bind(getItem(position))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }
}
