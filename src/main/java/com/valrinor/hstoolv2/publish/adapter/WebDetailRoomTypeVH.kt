/*
 * Binds one room-type row in a RecyclerView, filling its name from the optional UI state and a
 * fixed description.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hstoolv2.databinding.ItemWebDetailLayoutRoomTypeBinding
import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState
import com.talvario.android.common.onClick

class WebDetailRoomTypeVH(val binding: ItemWebDetailLayoutRoomTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(info: WebDetailRoomTypeUiState?) {
        // Swallows clicks on the item
        binding.root.onClick { }
        // A null info leaves the name view with null text, so it shows as empty.
        binding.tvName.text = info?.roomTypeName
        // This description is the same for every row and does not depend on info.
        binding.tvDescription.text = "添加最佳质量的渲染图、全景图或视频去更好地展现你的房间(美杜莎)"
    }
}
