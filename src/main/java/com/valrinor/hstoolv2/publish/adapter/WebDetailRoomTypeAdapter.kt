/*
 * A ListAdapter of room-type UI states, diffed by WebDetailRoomTypeDiffer. Each row is inflated
 * from its binding and drawn by WebDetailRoomTypeVH.bind with the item at that position.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hstoolv2.databinding.ItemWebDetailLayoutRoomTypeBinding
import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState

class WebDetailRoomTypeAdapter : ListAdapter<WebDetailRoomTypeUiState, WebDetailRoomTypeVH>(WebDetailRoomTypeDiffer) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebDetailRoomTypeVH {
        return WebDetailRoomTypeVH(
            ItemWebDetailLayoutRoomTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WebDetailRoomTypeVH, position: Int) {
        holder.bind(getItem(position))
    }
}
