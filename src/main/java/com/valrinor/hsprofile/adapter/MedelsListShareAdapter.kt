/*
 * Lays out shared medal images with a pattern that repeats every seven positions: getItemViewType
 * gives each position a type, onCreateViewHolder passes it to MedelsListShareVH, and the holder
 * turns it into margins.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsShareBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class MedelsListShareAdapter :
    ListAdapter<MedalListData, MedelsListShareVH>(MedelsListShareInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LINEAR_DEFAULT
    ) {
    var clickCallBack: ((MedalListData) -> Unit)? = null

    override fun onBindViewHolder(holder: MedelsListShareVH, position: Int) {
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedelsListShareVH {
        val binding = ItemMedelsShareBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The type is fixed when the holder is created; RecyclerView reuses a holder only for
        // positions of the same view type, so its margins stay matched.
        return MedelsListShareVH(binding, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0, 1 and 2 of each group of seven get types 1, 3 and 2, and positions 3 to 6
        // get 4; e.g. position 9 gives 9 % 7 = 2, so type 2.
        return when (position % 7) {
            0 -> 1
            1 -> 3
            2 -> 2
            else -> 4
        }
    }

    companion object {

    }

}
