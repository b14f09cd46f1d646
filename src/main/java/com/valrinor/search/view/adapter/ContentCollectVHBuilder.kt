/*
 * Supplies the view holder for collected catalogue entries. It inflates the four-picture media
 * board layout and passes each CollectCatalogueUiState straight to the holder's own bind.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsprofile.adapter.MediaBoard4PicVH
import com.valrinor.hsprofile.databinding.ItemMediaBoard4PicBinding

object ContentCollectVHBuilder : ContentItemBuild<MediaBoard4PicVH, CollectCatalogueUiState> {
    override fun onCreate(parent: ViewGroup): MediaBoard4PicVH {
        // attachToRoot is false because RecyclerView attaches the item view itself when it lays
        // out the row, so the inflater must not add it to parent.
        return MediaBoard4PicVH(
            ItemMediaBoard4PicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Position and the item-list supplier are ignored.
     */
    override fun onBind(
        vh: MediaBoard4PicVH,
        position: Int,
        data: CollectCatalogueUiState,
        getItems: () -> List<CollectCatalogueUiState>
    ) = vh.bind(data)
}
