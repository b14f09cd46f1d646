/*
 * Shows room types as chips and passes each tap to the tapped item's own onClick. Lists are diffed
 * by title. Each holder gets one click listener at creation and looks up its item by current
 * position when tapped. The adapter keeps no selection of its own, so the highlight changes only
 * when a list with new selected flags is submitted.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.ItemRoomTypeBinding
import com.valrinor.hsdesign.mvi.view.state.RoomTypeItemUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil

class RoomTypeListAdapter : ListAdapter<RoomTypeItemUiState, RoomTypeListAdapter.RoomTypeViewHolder>(
    RoomTypeDiff
) {

    /**
     * The title is the identity, so two entries with the same title count as the same row. A
     * change in selected alone only rebinds that row.
     */
    object RoomTypeDiff : DiffUtil.ItemCallback<RoomTypeItemUiState>() {
        override fun areItemsTheSame(
            oldItem: RoomTypeItemUiState, newItem: RoomTypeItemUiState
        ): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: RoomTypeItemUiState, newItem: RoomTypeItemUiState
        ): Boolean = oldItem == newItem
    }

    class RoomTypeViewHolder(val binding: ItemRoomTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The holder gets a white rounded background before its first bind. bind replaces it
            // either way.
            binding.root.background = ColorUtil.rectDrawable(Color.WHITE, 16.toDp())
        }

        fun bind(uiState: RoomTypeItemUiState) {
            binding.tvTitle.text = uiState.title
            // Both branches set the text color and the background because a recycled holder keeps
            // whatever its previous item set.
            if (uiState.selected) {
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.root.background = ColorUtil.rectDrawable(0xFF171C21.toInt(), 16.toDp())
            } else {
                binding.tvTitle.setTextColor(0xFF33353B.toInt())
                binding.root.background = ColorUtil.rectDrawable(Color.WHITE, 16.toDp())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomTypeViewHolder {
        val binding = ItemRoomTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = RoomTypeViewHolder(binding)
        holder.itemView.onClick {
            // Skips clicks while the position is -1 or lies beyond the current list.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            // The tap is handled by the item's own onClick. The adapter does not change any
            // selection itself.
            getItem(holder.bindingAdapterPosition).onClick()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RoomTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
