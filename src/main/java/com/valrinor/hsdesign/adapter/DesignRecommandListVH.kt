/*
 * Holds one recommended-design row. Corner rounding is applied once when the holder is created.
 * Each bind fills the avatar, the author name and the background image, then wires the row's tap
 * to the given callback.
 */
package com.valrinor.hsdesign.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.ItemRecommendDesignForRoomBinding
import com.valrinor.hsdesignapi.model.DesignBean
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.base.utils.ActivityHelper

class DesignRecommandListVH(private val binding: ItemRecommendDesignForRoomBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOutlineCorner(14.toDp())
        binding.item.setOutlineCorner(14.toDp())
        binding.ivAvatar.setRoundCorner(34.toDp())
        binding.ivBg.setRoundCorner(14.toDp())
    }

    fun bind(item: DesignBean, callBack: ((DesignBean) -> Unit)?) {
        // The author may be null, in which case the avatar and name get null values.
        binding.ivAvatar.setImageUrl(item.author?.avatar)
        binding.tvName.text = item.author?.fullName()
        binding.ivBg.setImageUrl(item.image)
        // The click handler captures this item and callback, so a tap reports the design from the
        // most recent bind.
        binding.item.onClick {
            // 仅在存在当前 Activity 时回调
            if (ActivityHelper.getCurrentActivity() != null && callBack != null) {
                callBack(item)
            }
        }
    }
}
