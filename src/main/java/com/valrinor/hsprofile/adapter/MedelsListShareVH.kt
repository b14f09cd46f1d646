/*
 * Binds one shared medal image and sets the row's margins from the view type that
 * MedelsListShareAdapter chose, replacing the root layout params on each bind.
 */
package com.valrinor.hsprofile.adapter

import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsShareBinding

class MedelsListShareVH(val binding: ItemMedelsShareBinding, val type: Int) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MedalListData?, callBack: ((MedalListData) -> Unit)?) {
        item?.let {
            // Always the normal image, whatever the ownership state.
            binding.image.setImageUrl(it.normalImageUrl)
            // Type 1 gives a left margin of 80, type 2 a right margin of 80, type 3 a left margin
            // of 40, and any other type none; setMargins takes pixels.
            when (type) {
                1 -> {
                    val params: MarginLayoutParams =
                        LinearLayout.LayoutParams(binding.root.layoutParams)
                    params.setMargins(80, 0, 0, 0)
                    binding.root.layoutParams = params
                }

                2 -> {
                    val params: MarginLayoutParams =
                        LinearLayout.LayoutParams(binding.root.layoutParams)
                    params.setMargins(0, 0, 80, 0)
                    binding.root.layoutParams = params
                }

                3 -> {
                    val params: MarginLayoutParams =
                        LinearLayout.LayoutParams(binding.root.layoutParams)
                    params.setMargins(40, 0, 0, 0)
                    binding.root.layoutParams = params
                }

                else -> {
                    val params: MarginLayoutParams =
                        LinearLayout.LayoutParams(binding.root.layoutParams)
                    params.setMargins(0, 0, 0, 0)
                    binding.root.layoutParams = params
                }

            }


        }

    }
}
