/*
 * Reuses the design core module's waterfall chat cell for designs in search results. It inflates
 * that cell's layout and binds each design state together with the full item list.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hsdesigncore.adapter.ChatCollectionAdapter
import com.valrinor.hsdesigncore.databinding.ItemHsWaterfallChatBinding
import com.valrinor.hsdesigncore.state.DesignItemUiState

object LikedVHBuilder :
    ContentItemBuild<ChatCollectionAdapter.ChatWaterfallDesignItemViewHolder, DesignItemUiState> {
    override fun onCreate(parent: ViewGroup): ChatCollectionAdapter.ChatWaterfallDesignItemViewHolder {
        return ChatCollectionAdapter.ChatWaterfallDesignItemViewHolder(
            ItemHsWaterfallChatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        vh: ChatCollectionAdapter.ChatWaterfallDesignItemViewHolder,
        position: Int,
        data: DesignItemUiState,
        getItems: () -> List<DesignItemUiState>
    ) {
        // The second argument is null, and the last is a fixed string naming the homepage search
        // page. The item list is fetched again on each bind.
        vh.bind(data, null, getItems(), "app_homepage_search_page")
    }

}
