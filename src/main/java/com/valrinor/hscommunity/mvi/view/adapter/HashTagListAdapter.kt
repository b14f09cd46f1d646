/*
 * Displays hashtag rows in a RecyclerView and opens a tag detail page when a row is tapped. Each
 * holder gets one click listener when it is created. The listener looks up the item by the
 * holder's current position at tap time, so a recycled holder acts on the item it now shows.
 * Skeleton items render blank and ignore taps.
 */
package com.valrinor.hscommunity.mvi.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hscommunity.databinding.CommunityItemHashTagBinding
import com.valrinor.hscommunity.mvi.view.state.HashTagItemUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.utils.NavUtils

class HashTagListAdapter : ListAdapter<HashTagItemUiState, HashTagListAdapter.HashTagListItemViewHolder>(HashTagListItemDiff) {

    class HashTagListItemViewHolder(val binding: CommunityItemHashTagBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Rounding is applied once per holder here, not on every bind.
            binding.image.setRoundCorner(cornerRadius = 12.toDp())
        }

        fun bind(hashTagItemUiState: HashTagItemUiState) {
            if (hashTagItemUiState.isSkeleton) {
                // Both views are cleared because holders are recycled, so a skeleton row would
                // otherwise keep a previous tag's name and image.
                binding.name.text = null
                binding.image.setImageUrl(null)
            } else {
                binding.name.text = hashTagItemUiState.getDisplayName()
                binding.image.setImageUrl(hashTagItemUiState.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagListItemViewHolder {
        val holder = HashTagListItemViewHolder(CommunityItemHashTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.onClick {
            // The position is negative while the holder is detached or pending layout, and the
            // upper bound covers a list that has since shrunk.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            if (item.isSkeleton) {
                return@onClick
            }
            // The optional hook runs before navigation starts.
            item.beforeClick?.invoke()
            NavUtils.nav(it.context, "talvario://m.talvario.com/tagDetail", "tagId", item.id, "tagName", item.name, "tagBg", item.image)
        }
        return holder
    }

    override fun onBindViewHolder(holder: HashTagListItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object HashTagListItemDiff : DiffUtil.ItemCallback<HashTagItemUiState>() {
        override fun areItemsTheSame(oldItem: HashTagItemUiState, newItem: HashTagItemUiState): Boolean {
            // Items match only when they are the same object, so an equal but new instance counts
            // as a removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: HashTagItemUiState, newItem: HashTagItemUiState): Boolean {
            return oldItem == newItem
        }
    }
}
