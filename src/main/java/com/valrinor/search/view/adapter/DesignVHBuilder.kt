/*
 * Adapts the profile module's linear design-work view holder to the search list's ContentItemBuild
 * contract. It inflates the item layout without attaching it to the parent and binds each design
 * state.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hsprofile.adapter.UserDesignWorkPagingAdapter
import com.valrinor.hsprofile.databinding.ItemUserDesignWorkBinding
import com.valrinor.hsprofile.state.UserDesignItemUiState

object DesignVHBuilder : ContentItemBuild<UserDesignWorkPagingAdapter.LinearUserDesignWorkViewHolder, UserDesignItemUiState> {
    override fun onCreate(parent: ViewGroup): UserDesignWorkPagingAdapter.LinearUserDesignWorkViewHolder {
        return UserDesignWorkPagingAdapter.LinearUserDesignWorkViewHolder(
            ItemUserDesignWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBind(
        vh: UserDesignWorkPagingAdapter.LinearUserDesignWorkViewHolder,
        position: Int,
        data: UserDesignItemUiState,
        getItems: () -> List<UserDesignItemUiState>
    ) {
        // getItems is called on every bind, so the holder gets the list as it stands at that
        // moment, along with the single item.
        vh.bind(data, getItems())
    }
}
