/*
 * Binds one model tile in a grid. The payment badge and the collect icon reflect the item's state.
 * Tapping the image opens the model's detail dialog, and tapping the collect icon launches a
 * collect call on appScope with the source "market". A null item shows no badge, the uncollected
 * icon and an empty image URL, and its taps do nothing.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.ModelLayoutModelItemBinding
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.view.ModelDetailDialog
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import kotlinx.coroutines.launch

class ModelItemVH(val binding: ModelLayoutModelItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These don't depend on the item, so they are set once per holder rather than on every bind.
     */
    init {
        binding.image.setDefaultPlaceHolder()
        binding.image.setRoundCorner(12.toDp())
    }

    fun bind(item: ModelInfo?) {

        // Visibility, click handlers and images are all reset here because a holder is reused for
        // other items.
        binding.ivModelItemPayment.isVisible = item?.needPay == true

        binding.image.onClick {
            item?.let { ModelDetailDialog.start(it) }
        }

        // Tapping does not change the icon itself; the collected state shows only when bind runs
        // again with an updated item.
        binding.icCollect.onClick {
            item?.let {
                appScope.launch {
                    ModelManager.collectModel(it, null, "market")
                }
            }
        }

        binding.icCollect.setImageResource(
            if (item?.collected == true) R.drawable.ic_icon_collected else R.drawable.ic_icon_uncollected)
        binding.image.setImageUrl(item?.image ?: "")
    }
}
