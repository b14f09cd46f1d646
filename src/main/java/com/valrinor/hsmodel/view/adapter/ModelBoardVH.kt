/*
 * Shows one model board as a rounded image with a name. An entry whose data has no id is shown as
 * an add tile instead of an image.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.databinding.ModelLayoutBoardItemBinding
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class ModelBoardVH(val binding: ModelLayoutBoardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.image.setRoundCorner(12.toDp())
        binding.image.setDefaultPlaceHolder()
    }

    /**
     * Null info is allowed, and it gives an empty name and the add tile.
     */
    fun bind(info: ModelBoardUiState?) {
        binding.root.onClick {
            info?.onClick?.invoke()
        }
        // The cover is the first product's image, and an empty or null product list gives an empty
        // URL.
        binding.image.setImageUrl(
            info?.data?.productIdList?.getOrNull(0)?.image ?: "",
        )
        binding.tvName.text = info?.data?.name ?: ""
        // A missing id marks the add entry: the image is hidden and imageAdd is shown in its
        // place.
        if (info?.data?.id == null) {
            binding.image.visibility = View.GONE
            binding.imageAdd.visibility = View.VISIBLE
            binding.tvName.text = info?.data?.name ?: ""
        } else {
            binding.image.visibility = View.VISIBLE
            binding.imageAdd.visibility = View.GONE
        }
    }

}
