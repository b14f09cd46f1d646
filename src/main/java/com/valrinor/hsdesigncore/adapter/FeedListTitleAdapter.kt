/*
 * Wraps a ChatCollectionAdapter in a one-row outer list: the single row holds a nested
 * RecyclerView that shows that adapter in a waterfall layout. Call submitFeedInfoList first, since
 * it stores the inner adapter and later submits the single item of type 200. Binding then attaches
 * the stored adapter to the row's inner list. Rows are compared by equality in the differ.
 */
package com.valrinor.hsdesigncore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.databinding.ItemFeedListTopBinding
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp

class FeedListTitleAdapter(sourcePage: String) :
    ListAdapter<DesignItemUiState, FeedListTitleAdapter.FollowTopVH>(FeedListDiffer) {

    /**
     * Stored before any item is submitted, so by the time a row is bound it is normally not null.
     */
    var feedAdapter: ChatCollectionAdapter? = null

    fun submitFeedInfoList(feedAdapter: ChatCollectionAdapter, recyclerView: RecyclerView) {
        this.feedAdapter = feedAdapter

        val list = mutableListOf<DesignItemUiState>()
        list.add(DesignItemUiState.getDataByViewType(200))
        // The one-item list is submitted 800 ms later on the given view's message queue. Calling
        // this twice in that window queues two submits of equal lists; the differ treats them as
        // the same, so the second changes nothing.
        recyclerView.postDelayed({
            submitList(list)
        }, 800)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowTopVH {
        return FollowTopVH(
            ItemFeedListTopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FollowTopVH, position: Int) {
        // Every bind hands the current feedAdapter to the nested list.
        holder.bind(feedAdapter)
    }

    /**
     * Both checks use equality, so an item counts as the same row only when it equals the old one;
     * any other value is treated as removed and re-added.
     */
    object FeedListDiffer : DiffUtil.ItemCallback<DesignItemUiState>() {
        override fun areItemsTheSame(oldItem: DesignItemUiState, newItem: DesignItemUiState): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DesignItemUiState,
            newItem: DesignItemUiState
        ): Boolean {
            return oldItem == newItem
        }
    }


    class FollowTopVH(
        val binding: ItemFeedListTopBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(feedAdapter: ChatCollectionAdapter?) {
            val recyclerView = binding.flFeed
            recyclerView.layoutWaterfall(2)
            recyclerView.itemAnimator = null
            recyclerView.fitPad()
            // setPadding sets all four sides, so whatever fitPad applied, the final padding is 5
            // dp left and right and 0 top and bottom.
            recyclerView.setPadding(5.toDp(), 0, 5.toDp(), 0)
            recyclerView.adapter = feedAdapter
        }
    }
}
