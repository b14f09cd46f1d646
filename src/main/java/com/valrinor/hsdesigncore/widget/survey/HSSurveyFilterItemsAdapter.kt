/*
 * ListAdapter that shows each HSFilterItemUiState as an HSSurveyFilterItemView and works out list
 * changes with FilterItemDiff. A click on a row calls that item's onSelect callback. When the
 * caller submits the updated list, the changed rows are bound again, which sets their selected
 * state and typeface.
 */
package com.valrinor.hsdesigncore.widget.survey

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.widget.filter.HSFilterItemUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class HSSurveyFilterItemsAdapter : ListAdapter<HSFilterItemUiState, HSSurveyFilterItemsAdapter.HSSurveyFilterItemViewHolder>(HSSurveyFilterItemsAdapter.FilterItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HSSurveyFilterItemViewHolder {
        val holder = HSSurveyFilterItemViewHolder(
            textView = HSSurveyFilterItemView(parent.context).apply {
               // Each row fills the parent's width, and its margins are converted with toDp.
               layoutParams = ViewGroup.MarginLayoutParams(
                   ViewGroup.LayoutParams.MATCH_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT
               ).apply {
                   this.leftMargin = toDp(4)
                   this.rightMargin = toDp(12)
                   this.bottomMargin = toDp(12)
               }
            }
        )
        // The click listener is set once, when the holder is created. The position is read at
        // click time, so a recycled holder always acts on the item it currently shows.
        holder.textView.onClick {
            // bindingAdapterPosition can be NO_POSITION (-1), for example while a row is being
            // removed. The range check ignores clicks in that case.
            if (holder.bindingAdapterPosition in 0 until itemCount) {
                getItem(holder.bindingAdapterPosition)?.onSelect?.invoke()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: HSSurveyFilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class HSSurveyFilterItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(itemUiState: HSFilterItemUiState) {
            textView.text = itemUiState.name
            // Setting isSelected switches the item view's state-list background and text colour.
            textView.isSelected = itemUiState.selected
            // The bold typeface is added on top of the fake-bold paint set in the view's init.
            if (itemUiState.selected) {
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
        }
    }

    object FilterItemDiff : DiffUtil.ItemCallback<HSFilterItemUiState>() {
        override fun areItemsTheSame(
            oldItem: HSFilterItemUiState,
            newItem: HSFilterItemUiState
        ): Boolean {
           // A row is identified by its name and value together. Two items with the same pair are
           // treated as the same row.
           return oldItem.name == newItem.name && oldItem.value == newItem.value
        }

        override fun areContentsTheSame(
            oldItem: HSFilterItemUiState,
            newItem: HSFilterItemUiState
        ): Boolean {
            // A row is bound again only when equals returns false, for example when its selected
            // flag changes.
            return oldItem == newItem
        }
    }
}
