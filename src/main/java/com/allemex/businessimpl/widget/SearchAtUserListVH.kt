/*
 * Fills one at-user search row with the avatar, full name and valrinorId from an AtUserSearchData;
 * the avatar corner is set once, when the holder is created.
 */
package com.allemex.businessimpl.widget

import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.databinding.ItemSearchAtUserBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class SearchAtUserListVH(val binding: ItemSearchAtUserBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivAvatar.setRoundCorner( 32.toDp())

    }


    fun bind(item: AtUserSearchData?, position: Int, callBack: ((AtUserSearchData) -> Unit)?) {
        binding.ivAvatar.setImageUrl(item?.avatar)
        // Missing names become empty strings, so a null item shows a single space rather than
        // "null null".
        binding.tvName.text = "${item?.firstName ?: ""} ${item?.lastName ?: ""}"
        binding.tvDetail.text = item?.valrinorId

        // The listener is replaced on every bind and captures this item, so a recycled row reports
        // its current data; a null item or a null callback makes the tap do nothing.
        binding.root.onClick {
            if (item != null && callBack != null) {
                callBack.invoke(item)
            }
        }

    }
}
