/*
 * Binds one cell of a horizontal design list, which shows either a selectable image or a "more"
 * tile depending on the item's isMoreView flag. Which item is selected is held by the owning
 * adapter's selectUiState and read back on every bind.
 */
package com.valrinor.hsprofile.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemMyHomeDesignHorizontalBinding
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class MyHomeDesignListHorizontalVH(
    val binding: ItemMyHomeDesignHorizontalBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Corner rounding runs once per holder, not on each bind.
     */
    init {
        binding.image.setRoundCorner(10.toDp())
    }
    fun bind(
        item: MyHomeDesignSelectUiState?,
        callBack: ((MyHomeDesignSelectUiState) -> Unit)?,
        clickMoreCallBack: (() -> Unit)?
    ) {
        item?.let { itemData ->
            val adapter = bindingAdapter as MyHomeDesignListHorizonAdapter
            // Holders are recycled, so the unselected look is reset first; otherwise a reused view
            // would keep an old highlight.
            binding.ivSelect.visibility = View.GONE
            binding.image.alpha = 0.4f//默认不选中时候透明度0.4
            if (adapter.selectUiState == itemData &&
                adapter.selectUiState?.data?.uid == itemData.data.uid
            ) {
                binding.ivSelect.visibility = View.VISIBLE
                binding.image.alpha = 1f //选中时候透明度1f
            }
            binding.image.setImageUrl(itemData.data.url)
            binding.rtRoot.visibility = if (!itemData.isMoreView) View.VISIBLE else View.GONE
            binding.rtMore.visibility = if (itemData.isMoreView) View.VISIBLE else View.GONE
            binding.rtMore.onClick {
                clickMoreCallBack?.invoke()
            }
            binding.rtRoot.onClick {
                adapter.selectUiState = itemData
                // Every row is rebound so the previously selected row loses its highlight before
                // the callback fires.
                adapter.notifyDataSetChanged()
                callBack?.invoke(itemData)
            }
        }
    }
}
