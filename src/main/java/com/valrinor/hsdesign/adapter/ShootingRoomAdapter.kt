/*
 * Shows a list of strings in a two-column waterfall layout, inflating one shooting-room row per
 * item. The layout style comes from the delegated multi-layout interface, with 14dp side insets
 * and 14dp gaps between items.
 */
package com.valrinor.hsdesign.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesign.databinding.ItemNewHopeShootingRoomBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ShootingRoomAdapter :
    ListAdapter<String, ShootingRoomListVH>(ShootingRoomInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            2,
            Rect(14.toDp(), 0, 14.toDp(), 0),
            14.toDp(),
            14.toDp()
        ),
        defaultLayoutType = MultiLayoutType.WaterFall
    ) {
    /**
     * This is read when a row is bound, so setting it after rows exist only affects rows bound
     * later.
     */
    var clickCallBack: (() -> Unit)? = null

    override fun submitList(list: MutableList<String>?) {
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: ShootingRoomListVH, position: Int) {
        // Every row gets the same no-argument callback, so a tap does not say which item was
        // tapped.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShootingRoomListVH {
        return ShootingRoomListVH(
            binding = ItemNewHopeShootingRoomBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
