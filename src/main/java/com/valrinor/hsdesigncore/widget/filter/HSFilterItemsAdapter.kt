/*
 * Shows one filter cluster's items as tag views, each showing the item's name with its selected
 * state copied from item.selected on every bind. A tap runs the bound item's onSelect, but the
 * adapter never flips selection itself, so a change shows only after a new list is submitted and
 * the row is rebound.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class HSFilterItemsAdapter(
    @ColorInt private val tagStrokeColor: Int = 0xFFE0E0E0.toInt(),
    @ColorInt private val tagNoSelectedColor: Int = 0x00.toInt(),
) : ListAdapter<HSFilterItemUiState, HSFilterItemsAdapter.HSFilterItemViewHolder>(FilterItemDiff) {

    class HSFilterItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(item: HSFilterItemUiState) {
            textView.text = item.name
            // Setting isSelected lets any state_selected drawables and text colors on the view
            // take effect.
            textView.isSelected = item.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HSFilterItemViewHolder {
        return HSFilterItemViewHolder(
            HSFilterItemView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 12.toDp()
                    bottomMargin = 12.toDp()
                }
                setTagColor(tagStrokeColor, tagNoSelectedColor)
            }
        ).apply {
            // The listener is registered once per holder, so the position is read when the tap
            // happens rather than captured at bind time.
            textView.onClick {
                // bindingAdapterPosition is -1 while the row is being removed or updates are
                // pending, so the range check skips the tap instead of calling getItem out of
                // range.
                if (bindingAdapterPosition in 0 until itemCount) {
                    getItem(bindingAdapterPosition)?.onSelect?.invoke()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HSFilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object FilterItemDiff : DiffUtil.ItemCallback<HSFilterItemUiState>() {
        override fun areItemsTheSame(oldItem: HSFilterItemUiState, newItem: HSFilterItemUiState): Boolean {
            // Identity is name plus value, so toggling selected keeps the same item and only
            // causes a content rebind.
            return oldItem.name == newItem.name && oldItem.value == newItem.value
        }

        override fun areContentsTheSame(oldItem: HSFilterItemUiState, newItem: HSFilterItemUiState): Boolean {
            return oldItem == newItem
        }
    }
}
