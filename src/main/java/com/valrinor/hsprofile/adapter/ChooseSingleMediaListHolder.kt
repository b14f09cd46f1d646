/*
 * Binds one selectable media item into a rounded card, showing its image, a selection mark and the
 * item's own aspect ratio. Clicks record the item on the owning paging adapter, then notify the
 * optional callback.
 */
package com.valrinor.hsprofile.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemChooseSingleMediaBinding
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

class ChooseSingleMediaListHolder(val binding: ItemChooseSingleMediaBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once from the inflated layout, so a recycled holder can restore it when a later
     * item has no ratio.
     */
    private val defaultRatio: String? =
        (binding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    init {
        binding.clRoot.setOutlineCorner(14.toDp())
    }

    fun bind(item: MyHomeDesignSelectUiState?, clickCallBack: ((MyHomeDesignSelectUiState) -> Unit)?) {
        item?.let { uiState ->
            val adapter = this@ChooseSingleMediaListHolder.bindingAdapter as ChooseSingleMediaListPagingAdapter
            binding.ivSelect.isVisible = uiState.selected
            binding.image.setImageUrl(uiState.data.url)
            // Both branches reassign layoutParams so a recycled view never keeps the previous
            // item's ratio.
            if(!uiState.data.ratio.isNullOrEmpty()) {
                (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = uiState.data.ratio
                    binding.image.layoutParams = this
                }
            } else {
                (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = defaultRatio
                    binding.image.layoutParams = this
                }
            }
            binding.clRoot.onClick {
                // The adapter's selection is updated before the callback runs.
                adapter.selectUiState = uiState
                clickCallBack?.invoke(uiState)
            }
        }
    }
}
