/*
 * Renders one tag chip, choosing the selected or default text color and background by comparing
 * its tag with the adapter's current selection. A click first records the tag as selected through
 * setTag, then reports the group to the optional callback.
 */
package com.valrinor.hsdesign.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.bean.QueryGiftExchangeListGroup
import com.valrinor.hsdesign.databinding.ItemQuestCenterPointTagBinding
import com.talvario.android.common.onClick

class QuestCenterPointTagListVH(val binding: ItemQuestCenterPointTagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: QueryGiftExchangeListGroup,
        callBack: ((QueryGiftExchangeListGroup) -> Unit)?,
        getTag: () -> String,
        setTag: (String) -> Unit
    ) {
        binding.tvTag.text = item.tag
        // getTag is called on each bind, so the style follows the latest selection after the
        // adapter refreshes.
        if (item.tag == getTag()) {
            binding.tvTag.setTextColor(0xFFFF5C00.toInt())
            binding.tvTag.setBackgroundResource(R.drawable.bg_tag_quest_center_point_selected)
        } else {
            binding.tvTag.setTextColor(0xFF1C1C1C.toInt())
            binding.tvTag.setBackgroundResource(R.drawable.bg_tag_quest_center_point)
        }
        binding.root.onClick {
            // Runs before callBack, so the callback already sees the new selection and a full
            // rebind has been requested.
            setTag(item.tag)
            callBack?.invoke(item)
        }
    }
}
