/*
 * Binds one medal category row and builds a fresh three-column grid with its own adapter on each
 * bind. The inner adapter picks the image for each medal and passes taps outward with the
 * category, so the caller gets both.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsBinding
import com.valrinor.hsprofile.databinding.ItemMedelsVerticalBinding
import com.talvario.android.common.onClick

/**
 * One medal category: its name over a grid of its medals. An owned medal shows its normal image,
 * any other its grey one; tapping a medal hands the category and the medal to the callback.
 */
class MedelsListVH(val binding: ItemMedelsVerticalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MedalClassifyData?, callBack: ((MedalClassifyData, MedalListData) -> Unit)?) {
        // A null category leaves the row showing whatever it was bound to before.
        item ?: return
        binding.tvTitle.text = item.medalClassifyName
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // another category's medals.
        binding.rvRoot.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
        // A null medal list shows an empty grid.
        binding.rvRoot.adapter = MedalAdapter(item.medalList.orEmpty()) { medal ->
            callBack?.invoke(item, medal)
        }
    }

    private class MedalAdapter(
        private val medals: List<MedalListData>,
        private val onClick: (MedalListData) -> Unit
    ) : RecyclerView.Adapter<MedalAdapter.VH>() {

        class VH(val binding: ItemMedelsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(ItemMedelsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val medal = medals[position]
            /**
             * Only alreadyHave == true counts as owned, so false or null shows the grey image.
             */
            holder.binding.ivMedels.setImageUrl(
                if (medal.alreadyHave == true) medal.normalImageUrl else medal.grayImageUrl
            )
            holder.binding.rtRoot.onClick { onClick(medal) }
        }

        override fun getItemCount(): Int = medals.size
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
