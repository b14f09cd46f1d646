/*
 * Binds a second-level MetaTier entry to an image tile with a name, and marks the selected entry.
 * Selection comes from MetaTierChildUiState, and clicks hand the entry's data back to its onClick.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.databinding.LayoutFilterModelSubTypeItemBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

/**
 * MetaTier的第二级item
 *
 */
class MetaTierChildVH(private val binding:LayoutFilterModelSubTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The placeholder and 25dp rounding are set once per holder, so each rebind only changes the
     * URL and the text.
     */
    init {
        binding.image.setDefaultPlaceHolder()
        binding.image.setRoundCorner(25.toDp())
    }

    fun bind(item: MetaTierChildUiState) {
        binding.root.onClick {
            item.onClick(item.data)
        }
        // A null image URL or name is passed as an empty string rather than null.
        binding.image.setImageUrl(item.data.imgUrl?:"")
        binding.tvName.setText(item.data.lanValue ?: "")
        // A selected entry gets red text and a visible selectedView, and an unselected one gets
        // black text with selectedView removed from layout.
        binding.tvName.setTextColor(if(item.selected) 0xffff0000.toInt() else 0xFF000000.toInt())
        binding.selectedView.visibility = if(item.selected) View.VISIBLE else View.GONE
    }
}
