/*
 * Creates HashTagViewHolder rows from the hashtag item layout and binds each hashtag state. The
 * position and item list are not used.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.search.databinding.HsSearchItemHashtagBinding
import com.valrinor.search.model.HashTagItemUiState

object HashTagVHBuilder : ContentItemBuild<HashTagViewHolder, HashTagItemUiState> {
    override fun onCreate(parent: ViewGroup): HashTagViewHolder {
        // With attachToRoot set to false, RecyclerView attaches the row itself later.
        return HashTagViewHolder(
            HsSearchItemHashtagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        vh: HashTagViewHolder,
        position: Int,
        data: HashTagItemUiState,
        getItems: () -> List<HashTagItemUiState>
    ) {
        vh.bind(data)
    }
}
