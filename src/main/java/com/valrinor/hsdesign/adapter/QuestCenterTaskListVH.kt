/*
 * Binds one quest-center task row: name, cost text and an action button whose background and text
 * color follow the item's button status. The six decorative background views and the title row are
 * all hidden first, then selectively shown by the item's view type. Because every bind resets
 * them, a recycled holder never keeps the previous row's decoration. Tapping the button passes the
 * bound item to the optional callback.
 */
package com.valrinor.hsdesign.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.bean.QueryTaskListDetailUIState
import com.valrinor.hsdesign.databinding.ItemQuestCenterTaskBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

class QuestCenterTaskListVH(val binding: ItemQuestCenterTaskBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Corner rounding does not depend on the item, so it is applied once per holder rather
        // than on every bind.
        binding.cvMain.setOutlineCorner(12.toDp())
    }

    fun bind(item: QueryTaskListDetailUIState, callBack: ((QueryTaskListDetailUIState) -> Unit)?) {
        binding.tvName.text = item.name
        binding.tvCount.text = item.costUnit
        binding.tvChange.text = item.btnStr
        // Statuses 0 and 1 share the same style; any value outside 0 to 3 leaves the background
        // and text color from the last bind.
        when(item.btnStatus){
            0,1 ->{
                binding.tvChange.setBackgroundResource(R.drawable.bg_btn_quest_center_status_go)
                binding.tvChange.setTextColor(0xFF1C1C1C.toInt())
            }
            2 ->{
                binding.tvChange.setBackgroundResource(R.drawable.bg_btn_quest_center_status_get)
                binding.tvChange.setTextColor(Color.WHITE)
            }
            3 ->{
                binding.tvChange.setBackgroundResource(R.drawable.bg_btn_quest_center_status_finish)
                binding.tvChange.setTextColor(0xFF959595.toInt())
            }
        }
        // Reset everything before the view-type switch so that only the views chosen below stay
        // visible.
        binding.vBkTopBlack.visibility = View.GONE
        binding.vBkTopWhite.visibility = View.GONE
        binding.vBkBottomBlack.visibility = View.GONE
        binding.vBkBottomWhite.visibility = View.GONE
        binding.vBkSingleBlack.visibility = View.GONE
        binding.vBkSingleWhite.visibility = View.GONE
        binding.llTopTitle.visibility = View.GONE
        // For example, view type 0 shows the title and the top pieces, and 3 adds the single
        // pieces. Type 2 shows only the bottom pieces, and any other value, such as 1, leaves all
        // of them hidden.
        when(item.viewType){
            0 ->{
                binding.vBkTopBlack.visibility = View.VISIBLE
                binding.vBkTopWhite.visibility = View.VISIBLE
                binding.llTopTitle.visibility = View.VISIBLE
                binding.tvTitle.text = item.group.name
                binding.tvSubTitle.text = item.subName
            }
            2 ->{
                binding.vBkBottomBlack.visibility = View.VISIBLE
                binding.vBkBottomWhite.visibility = View.VISIBLE
            }
            3 ->{
                binding.llTopTitle.visibility = View.VISIBLE
                binding.tvTitle.text = item.group.name
                binding.tvSubTitle.text = item.subName
                binding.vBkTopBlack.visibility = View.VISIBLE
                binding.vBkTopWhite.visibility = View.VISIBLE
                binding.vBkSingleBlack.visibility = View.VISIBLE
                binding.vBkSingleWhite.visibility = View.VISIBLE
            }
        }
        binding.tvChange.isEnabled = item.btnEnabled
        // The handler captures this bind's item, so a rebound holder reports its current item.
        binding.tvChange.onClick {
            callBack?.invoke(item)
        }
    }
}
