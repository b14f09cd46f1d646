/*
 * Holds one tag item view, showing its tag name and passing clicks on the whole row to the
 * callback given at bind time.
 */
package com.valrinor.hscommunity.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscommunity.databinding.ItemPublishCollectTagBinding
import com.valrinor.hsdesigncore.bean.PublishConfigData
import com.talvario.android.common.onClick

class PublishCollectTagListVH constructor(val binding: ItemPublishCollectTagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item : PublishConfigData?, position: Int, callBack : ((item: PublishConfigData)->Unit)?) {
        binding.apply {
            tvName.text = item?.tagName
        }

        // Replaced on every bind, so a recycled holder reports the item it last showed; nothing
        // fires when the item or callback is null.
        binding.root.onClick {
            item?.let {
                callBack?.invoke(it)
            }
        }
    }
}
