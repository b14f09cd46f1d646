/*
 * Draws one tag chip. Its name shows as black text on white, or white on black when selected, and
 * a tap passes the bound item to onChoose.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.graphics.Color
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.R
import com.valrinor.hstoolv2.databinding.HsPublishTagBinding
import com.valrinor.hstoolv2.publish.model.SelectableLabelModel
import com.talvario.android.common.onClick

class SelectableTagViewHolder(
    val binding: HsPublishTagBinding,
    val onChoose: (SelectableLabelModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The icon is hidden once when the holder is created. setData never shows it again.
        binding.icon.isGone = true
    }

    fun setData(item: SelectableLabelModel?) {
        // The listener is set again on every bind so that it captures the item bound now. The cast
        // lets a null item reach onChoose.
        binding.root.onClick {
            @Suppress("UNCHECKED_CAST")
            (onChoose as (SelectableLabelModel?) -> Unit).invoke(item)
        }
        binding.tvName.text = item?.labelBean?.labelName ?: ""
        if (item?.selected == true) {
            binding.tvName.setTextColor(Color.WHITE)
            binding.root.setBackgroundResource(R.drawable.hs_tag_black)
        } else {
            binding.tvName.setTextColor(Color.BLACK)
            binding.root.setBackgroundResource(R.drawable.hs_tag_white)
        }
    }
}
