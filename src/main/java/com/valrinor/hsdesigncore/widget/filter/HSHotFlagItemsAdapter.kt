/*
 * Shows hot-flag labels as selectable chips in a RecyclerView list, each one an HSHotFlagItemView
 * with a 12dp bottom margin. A tap finds the item at the holder's current adapter position and
 * passes that item to its own onSelect callback. The adapter keeps no selection state of its own,
 * so a chip looks selected only when its bound item has selected set to true. The diff treats two
 * rows as the same item when both label and id match, and rebinds a row when its contents differ.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.HotFlagBeanUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class HSHotFlagItemsAdapter :
    ListAdapter<HotFlagBeanUiState, HSHotFlagItemsAdapter.HSFilterItemViewHolder>(FilterHotFlagDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HSFilterItemViewHolder {
        val itemView = HSHotFlagItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = 12.toDp()
            }
        }
        return HSFilterItemViewHolder(itemView).apply {
            textView.onClick {
                // The position is negative when the holder is detached or waiting to be removed,
                // and it can be stale during an update, so this check stops getItem from being
                // called with an index outside the list.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= itemCount) {
                    return@onClick
                }
                // The tapped item is passed to its own callback, so the listener learns which chip
                // was chosen.
                getItem(bindingAdapterPosition)?.onSelect?.invoke(getItem(bindingAdapterPosition))
            }
        }
    }

    override fun onBindViewHolder(holder: HSFilterItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    class HSFilterItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

        fun bind(item: HotFlagBeanUiState) {
            textView.text = item.labelName
            textView.isSelected = item.selected
        }

    }


    object FilterHotFlagDiff : DiffUtil.ItemCallback<HotFlagBeanUiState>() {
        override fun areItemsTheSame(oldItem: HotFlagBeanUiState, newItem: HotFlagBeanUiState): Boolean {
            // Both the label and the id must match. A chip whose label changes but whose id stays
            // the same is treated as a removal plus an insertion, not as a change.
            return oldItem.labelName == newItem.labelName && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HotFlagBeanUiState, newItem: HotFlagBeanUiState): Boolean {
            // This uses equals, so a change to any compared field, such as selected, causes the
            // row to be rebound.
            return oldItem == newItem
        }
    }

}
