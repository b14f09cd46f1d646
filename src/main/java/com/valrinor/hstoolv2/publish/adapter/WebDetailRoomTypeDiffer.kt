package com.valrinor.hstoolv2.publish.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState

/**
 * A room row is the same item when the room id matches; its content when every field matches.
 */
object WebDetailRoomTypeDiffer : DiffUtil.ItemCallback<WebDetailRoomTypeUiState>() {

    override fun areItemsTheSame(oldItem: WebDetailRoomTypeUiState, newItem: WebDetailRoomTypeUiState): Boolean {
        return oldItem.roomId == newItem.roomId
    }

    override fun areContentsTheSame(oldItem: WebDetailRoomTypeUiState, newItem: WebDetailRoomTypeUiState): Boolean {
        return oldItem == newItem
    }
}
