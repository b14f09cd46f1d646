/*
 * Fills one share-target row with its name, icon and "new" marker, applying dark colors when
 * blackMode is set. It forwards clicks on the row to the callback.
 */
package com.valrinor.hsdesigncore.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.databinding.ItemShareCollectionBinding
import com.valrinor.hsdesigncore.share.ShareContentData
import com.talvario.android.common.onClick

class ShareCollectionListVH(
    val binding: ItemShareCollectionBinding,
    val blackMode: Boolean) :
    RecyclerView.ViewHolder(binding.root)  {
   
    fun bind(item: ShareContentData, clickCallBack : ((ShareContentData)-> Unit)?) {
        binding.tvName.text = item.name
        binding.ivIcon.setImageResource(item.icon)
        // Colors are applied only in black mode and never reset, which suits how blackMode is
        // fixed for the holder's lifetime.
        if (blackMode) {
            binding.root.setBackgroundColor(Color.parseColor("#1B1B1B"))
            binding.tvName.setTextColor(Color.parseColor("#C8C8C8"))
        }
        binding.ivRedDot.isVisible = item.isNew
        // The lambda captures the item passed to this bind.
        binding.root.onClick {
            clickCallBack?.invoke(item)
        }
    }
}
