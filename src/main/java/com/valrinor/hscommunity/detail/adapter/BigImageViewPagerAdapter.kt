/*
 * Feeds a list of RenderInfo items into item views, one image per page. Each view shows the item's
 * coverUrl. The list is handed to BindingAdapter, which drives inflation through onCreateBinding
 * and binding through onBind.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hscommunity.databinding.ItemBigImageBinding
import com.valrinor.hscommunity.detail.uistate.RenderInfo

class BigImageViewPagerAdapter(list: MutableList<RenderInfo>) :
    BindingAdapter<ItemBigImageBinding, RenderInfo>(list) {

    override fun onCreateBinding(parent: ViewGroup): ItemBigImageBinding {
        // attachToRoot is false because the adapter's parent attaches the item view itself.
        val binding =
            ItemBigImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    /**
     * Only delegates to the base class; no per-item cleanup happens here.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemBigImageBinding>) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBind(
        itemBinding: ItemBigImageBinding,
        data: RenderInfo,
        position: GetPosition
    ) {
        // The position argument is unused, so binding depends solely on the item's cover URL.
        itemBinding.image.setImageUrl(data.coverUrl)
    }
}
