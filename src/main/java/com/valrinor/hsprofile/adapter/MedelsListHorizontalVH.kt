/*
 * Fills one horizontal medal cell with its name, an image picked by ownership, a new badge and a
 * click listener that passes the bound item to the callback.
 */
package com.valrinor.hsprofile.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsHorizontalBinding
import com.talvario.android.common.onClick

class MedelsListHorizontalVH(val binding: ItemMedelsHorizontalBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MedalListData?, callBack: ((MedalListData) -> Unit)?) {
        item?.let {
            binding.tvName.text = it.name
            // Owned true uses the normal image; false or null falls back to the gray one.
            binding.ivMedel.setImageUrl(
                it.alreadyHave?.let { owned ->
                    if (owned) it.normalImageUrl else it.grayImageUrl
                }
                    ?: it.grayImageUrl)

           // Visible only for a non-null flag other than 1: 0 shows the badge, while 1 or null
           // hides it but keeps its space.
           binding.ivNew.visibility = if (it.readFlag != null && it.readFlag !=1) View.VISIBLE else View.INVISIBLE
            binding.rtRoot.onClick { _ ->
                callBack?.invoke(it)
            }

        }

    }
}
