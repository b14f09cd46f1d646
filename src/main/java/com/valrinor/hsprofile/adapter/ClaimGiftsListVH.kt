/*
 * Binds one gift-claim row from a QueryGiftCfgUIState, filling its text, icons and exchange
 * button. Tapping the button opens ClaimGiftsDialog, and the caller's callback runs from the
 * dialog's completion lambda. Corner rounding is set once in init, so bind only writes content.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ItemClaimGiftBinding
import com.valrinor.hsprofile.dialog.ClaimGiftsDialog
import com.valrinor.hsprofile.model.QueryGiftCfgUIState
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper

class ClaimGiftsListVH(val binding: ItemClaimGiftBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOutlineCorner(12.toDp())
        binding.ivIconBk.setRoundCorner(12.toDp())
    }

    /**
     * A null item skips the apply block, so every view keeps what the previous bind set. The click
     * handler then does nothing because it also checks item.
     */
    fun bind(item: QueryGiftCfgUIState?, callBack: ((QueryGiftCfgUIState) -> Unit)?) {
        item?.apply {
            // Gift type 2 with type 4 is drawn on a dark background, so the name is white
            if (giftType == 2 && type == 4) {
                binding.tvName.setTextColor(Color.parseColor("#ffffff"))
            } else {
                binding.tvName.setTextColor(Color.parseColor("#33353B"))
            }
            binding.llMasterTip.isVisible = tipIsShow
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a tag
            // line up. An empty or null tag hides it.
            binding.tvUnit.visibility = if (!TextUtils.isEmpty(tag)) View.VISIBLE else View.INVISIBLE
            binding.tvUnit.text = tag
            binding.ivIconBk.setImageUrl(bgIcon)
            binding.ivIconSmall.setImageUrl(smallIcon)
            binding.tvName.text = name
            binding.tvCostCount.text = costCount
            binding.tvCostUnit.text = costUnit
            // The enabled state and the background both follow canExchange, so a disabled button
            // also shows the translucent background.
            binding.tvChange.isEnabled = canExchange
            binding.tvChange.text = exchangeTxt
            binding.tvChange.setBackgroundResource(
                if (canExchange) R.drawable.bg_btn_000000_radius_20
                else R.drawable.bg_btn_4d1c1c1c_radius_20
            )
        }
        // The handler is set again on each bind and captures this bind's item and callBack. It
        // needs a current Activity to show the dialog.
        binding.tvChange.onClick {
            val context = ActivityHelper.getCurrentActivity()
            if (context != null && item != null) {
                ClaimGiftsDialog.show(context, item) {
                    callBack?.invoke(item)
                }
            }
        }
    }
}
