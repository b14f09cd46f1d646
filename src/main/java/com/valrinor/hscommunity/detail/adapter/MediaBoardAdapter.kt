/*
 * Shows CollectCatalogueUiState items as media board cards, diffs submitted lists with
 * MediaBoardInfoDiffer, and leaves all per-item work to MediaBoardVH.bind.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hscommunity.databinding.ItemMediaBoardBinding
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState

class MediaBoardAdapter :
    ListAdapter<CollectCatalogueUiState, MediaBoardVH>(MediaBoardInfoDiffer){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaBoardVH {
        return MediaBoardVH(
            ItemMediaBoardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MediaBoardVH, position: Int) {
        return holder.bind(getItem(position))
    }
}
