/*
 * Supplies the adapter with pre-search user rows: onCreate inflates the row layout into a new
 * holder without attaching it to the parent, and onBind hands the non-null state to the holder's
 * bind.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.search.databinding.HsPreSearchItemUserBinding

object PreSearchUserVHBuilder : ContentItemBuild<PreSearchUserItemViewHolder, RecommendUserItemUiState> {
    override fun onCreate(parent: ViewGroup): PreSearchUserItemViewHolder {
        val binding =
            HsPreSearchItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreSearchUserItemViewHolder(binding)
    }

    override fun onBind(
        vh: PreSearchUserItemViewHolder,
        position: Int,
        data: RecommendUserItemUiState,
        getItems: () -> List<RecommendUserItemUiState>
    ) {
        vh.bind(data)
    }
}
