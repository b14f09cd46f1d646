/*
 * Binds one catalogue card: its rounding and placeholder are set once per holder, and bind sets
 * the image, title and click for the current item.
 */
package com.valrinor.hscommunity.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscommunity.databinding.ItemMediaBoardBinding
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class MediaBoardVH(val binding: ItemMediaBoardBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.image.setRoundCorner(7.toDp())
        binding.image.setDefaultPlaceHolder()
    }

    /**
     * The click handler is replaced on each bind, so it calls detailClick with the item bound
     * last; a null info gives a click that does nothing and a null image and title.
     */
    fun bind(info: CollectCatalogueUiState?) {
        binding.root.onClick {
            info?.detailClick?.invoke(info)
        }
        binding.image.setImageUrl(info?.image)
        binding.tvName.text = info?.title
    }


}
