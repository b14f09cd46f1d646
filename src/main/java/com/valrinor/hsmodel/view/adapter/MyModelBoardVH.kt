/*
 * Binds one model board to a list row: up to three preview images taken from the board's product
 * list, a private-model marker, the name and a formatted item count. The constructor gives all
 * three image views rounded corners and a placeholder once, so each bind only sets URLs and text.
 * A null state is accepted, with every value falling back to null or empty text.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.View
import com.valrinor.hsmodel.databinding.LayoutMyModelBoardItemBinding
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.taobao.hsresource.R
import androidx.recyclerview.widget.RecyclerView

class MyModelBoardVH(val binding: LayoutMyModelBoardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.image0.setRoundCorner(8.toDp())
        binding.image0.setDefaultPlaceHolder()

        binding.image1.setRoundCorner(8.toDp())
        binding.image1.setDefaultPlaceHolder()

        binding.image2.setRoundCorner(8.toDp())
        binding.image2.setDefaultPlaceHolder()
    }

    fun bind(info: ModelBoardUiState?) {
        // The listener reads info at click time, so a null state or a null onClick makes the tap
        // do nothing.
        binding.root.onClick { info?.onClick?.invoke() }

        // getOrNull keeps short lists from throwing; with two products, image2 gets a null URL.
        binding.image0.setImageUrl(info?.data?.productIdList?.getOrNull(0)?.image)
        binding.image1.setImageUrl(info?.data?.productIdList?.getOrNull(1)?.image)
        binding.image2.setImageUrl(info?.data?.productIdList?.getOrNull(2)?.image)

        //显示私有模型提示
        binding.imagePrivate.visibility = if (info?.data?.publicStatus == 0) View.VISIBLE else View.GONE
        // A missing name shows as empty text rather than the string "null".
        binding.tvName.text = info?.data?.name ?: ""
        // The "{s}" token in the format string is replaced by itemCount, or by empty text when no
        // count is present.
        binding.tvCount.text = stringRes(R.string.model_count_format).replace("{s}", info?.data?.itemCount ?: "")
    }
}
