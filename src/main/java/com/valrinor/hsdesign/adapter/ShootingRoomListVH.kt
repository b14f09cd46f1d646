/*
 * Holds one shooting-room row. Its image is rounded once when the holder is created, and a tap
 * anywhere on the row goes to the optional callback. The string item is not displayed.
 */
package com.valrinor.hsdesign.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.ItemNewHopeShootingRoomBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class ShootingRoomListVH(val binding: ItemNewHopeShootingRoomBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.image.setRoundCorner(12.toDp())
    }

    fun bind(item: String, callBack: (() -> Unit)?) {
        binding.root.onClick {
            callBack?.invoke()
        }
    }
}
