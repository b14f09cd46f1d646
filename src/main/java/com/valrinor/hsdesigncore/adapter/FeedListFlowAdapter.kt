/*
 * Extends FeedListAdapter with header rows, picking a row type from each item's viewType. Items of
 * type 100 and 300 get view holders that only inflate their layouts, and the parent's
 * onBindViewHolder binds only WebDetailRoomTypeVH, so those rows show static content. Types 200
 * and any others use the parent's WebDetailRoomTypeVH.
 */
package com.valrinor.hsdesigncore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.databinding.ItemFeedListNoCommentBinding
import com.valrinor.hsdesigncore.databinding.ItemFeedListTopBinding

class FeedListFlowAdapter(sourcePage: String) : FeedListAdapter(sourcePage) {
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // The known codes 100, 300 and 200 are passed through unchanged; any other viewType falls
        // back to RecyclerView's default type.
        return when (data?.viewType) {
            100 -> 100
            300 -> 300
            200 -> 200
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                val binding = ItemFeedListTopBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FollowTopVH(binding)
            }

            300 -> {
                val binding = ItemFeedListNoCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommentEmptyVH(binding)
            }

            else -> {
                // This branch covers 200 as well as unknown types, so both are inflated as the
                // parent's feed row.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Holds no bind logic; the parent's bind skips it because it is not a WebDetailRoomTypeVH.
     */
    class FollowTopVH(
        val binding: ItemFeedListTopBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class CommentEmptyVH(
        val binding: ItemFeedListNoCommentBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {

    }
}
