/*
 * Builds user rows for search results: onCreate inflates the result layout unattached to the
 * parent into a new holder, and onBind forwards the state to its bind, like the pre-search builder
 * but with a different layout.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.search.databinding.HsSearchItemUserBinding

object UserVHBuilder : ContentItemBuild<UserItemViewHolder, RecommendUserItemUiState> {
    override fun onCreate(parent: ViewGroup): UserItemViewHolder {
        val binding = HsSearchItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserItemViewHolder(binding)
    }

    override fun onBind(
        vh: UserItemViewHolder,
        position: Int,
        data: RecommendUserItemUiState,
        getItems: () -> List<RecommendUserItemUiState>
    ) {
        vh.bind(data)
    }

}
