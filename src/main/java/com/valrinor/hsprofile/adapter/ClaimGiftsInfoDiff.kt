/*
 * Tells the paging list which gift rows are the same gift, matched by giftId. It also tells
 * whether a row's shown data has changed, compared with ==. A gift whose other fields change is
 * updated in place rather than removed and re-added.
 */
package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsprofile.model.QueryGiftCfgUIState

object ClaimGiftsInfoDiff : DiffUtil.ItemCallback<QueryGiftCfgUIState>() {
    override fun areItemsTheSame(
        oldItem: QueryGiftCfgUIState,
        newItem: QueryGiftCfgUIState
    ): Boolean {
        return oldItem.giftId == newItem.giftId
    }

    override fun areContentsTheSame(
        oldItem: QueryGiftCfgUIState,
        newItem: QueryGiftCfgUIState
    ): Boolean {
        return oldItem == newItem
    }
}
