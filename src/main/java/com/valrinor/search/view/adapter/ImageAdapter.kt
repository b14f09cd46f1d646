/*
 * Supplies design preview images for a search result row, built on BindingAdapter. Each cell loads
 * its design's image URL. Taps are reported by position to the owner's onClick.
 */
package com.valrinor.search.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.search.databinding.HsSearchItemUserDesignImageBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class ImageAdapter(
    val context: Context,
    val items: List<DesignBean>,
    val onClick: (pos: Int) -> Unit
) : BindingAdapter<HsSearchItemUserDesignImageBinding, DesignBean>(items) {
    override fun getItemCount(): Int {
        // At most two images are shown. Five items give 2, one item gives 1, and an empty list
        // gives 0.
        return items.size.coerceAtMost(2)
    }

    override fun onCreateBinding(parent: ViewGroup?): HsSearchItemUserDesignImageBinding {
        val vh = HsSearchItemUserDesignImageBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // The placeholder and 8 dp rounded corners are set once at inflation, so each bind only
        // changes the image URL.
        vh.ivImage.setDefaultPlaceHolder()
        vh.ivImage.setRoundCorner(8.toDp())
        return vh
    }

    override fun onBind(
        binding: HsSearchItemUserDesignImageBinding,
        data: DesignBean,
        position: GetPosition
    ) {
        binding.ivImage.setImageUrl(data.image)
        binding.ivImage.onClick {
            // The position is read through GetPosition when the tap happens, not fixed when the
            // cell is bound.
            onClick(position.get())
        }
    }
}
