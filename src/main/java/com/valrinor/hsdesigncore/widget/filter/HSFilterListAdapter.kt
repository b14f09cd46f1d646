/*
 * Shows filter clusters as rows, each with a title and a nested RecyclerView of tags. The tags are
 * laid out by DesignerFlexBoxLayoutManager and fed by the row's own HSFilterItemsAdapter. Binding
 * a cluster sets the title and submits its items to the nested adapter, whose DiffUtil then
 * handles changes to single items. Outer-list styling, meaning the side padding and horizontal
 * gap, goes to MultiLayoutAdapterDelegate through interface delegation.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hsdesigncore.databinding.HsItemFilterClusterBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.toDp
import com.talvario.layoutmanager.DesignerFlexBoxLayoutManager

class HSFilterListAdapter :
    ListAdapter<HSFilterClusterUiState, HSFilterListAdapter.HSFilterListViewHolder>(FilterClusterDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(
            padding = Rect(22.toDp(), 0, 22.toDp(), 0),
            hGap = 40.toDp(),
        )
    ) {

    class HSFilterListViewHolder(val binding: HsItemFilterClusterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The adapter is created once per holder and reused across rebinds, so a recycled row
         * diffs the new cluster's items against the previous cluster's items.
         */
        val adapter = HSFilterItemsAdapter()

        init {
            binding.rvFilterClusterItems.run {
                layoutManager = DesignerFlexBoxLayoutManager(itemView.context)
                adapter = this@HSFilterListViewHolder.adapter
                // With no item animator, selection updates swap in without change animations.
                itemAnimator = null
            }
        }

        fun bind(cluster: HSFilterClusterUiState) {
            binding.tvFilterClusterName.text = cluster.name
            adapter.submitList(cluster.items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HSFilterListViewHolder {
        return HSFilterListViewHolder(
            HsItemFilterClusterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: HSFilterListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object FilterClusterDiff : DiffUtil.ItemCallback<HSFilterClusterUiState>() {
        override fun areItemsTheSame(oldItem: HSFilterClusterUiState, newItem: HSFilterClusterUiState): Boolean {
            // Rows match by id, so a changed name or item list falls to areContentsTheSame and
            // leads to a rebind, which resubmits the items.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HSFilterClusterUiState, newItem: HSFilterClusterUiState): Boolean {
            return oldItem == newItem
        }
    }
}
