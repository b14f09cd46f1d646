/*
 * Shows each DesignBean's image in a rounded row and reports the tapped row's position to the
 * onClick callback. Inflation and the list handling come from BindingAdapter, which calls
 * onCreateBinding once per view and onBind per item.
 */
package com.valrinor.hsprofile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.databinding.ItemRecommendUserDesignImageBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class ImageAdapter(private val context: Context, items: List<DesignBean>, private val onClick: (Int) -> Unit) :
    BindingAdapter<ItemRecommendUserDesignImageBinding, DesignBean>(items) {


    /**
     * Placeholder and 8dp corners do not depend on the data, so they are set once when each
     * binding is created.
     */
    override fun onCreateBinding(parent: ViewGroup?): ItemRecommendUserDesignImageBinding =
        ItemRecommendUserDesignImageBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            ivImage.setDefaultPlaceHolder()
            ivImage.setRoundCorner(8.toDp())
        }

    override fun onBind(
        binding: ItemRecommendUserDesignImageBinding,
        data: DesignBean,
        position: BindingAdapter.GetPosition
    ) {
        binding.ivImage.setImageUrl(data.image)
        // Replaces the previous listener on each bind. position.get() runs inside the click, so it
        // gives the position at tap time, not at bind time.
        binding.ivImage.onClick {
            onClick(position.get())
        }
    }
}
