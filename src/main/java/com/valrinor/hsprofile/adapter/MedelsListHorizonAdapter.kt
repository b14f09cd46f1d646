/*
 * Shows medal items in a RecyclerView through ListAdapter, which diffs submitted lists with
 * MedelsListHorizontalInfoDiff; each row inflates an ItemMedelsHorizontalBinding and hands its
 * item and the current click callback to MedelsListHorizontalVH.bind.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsHorizontalBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class MedelsListHorizonAdapter :
    ListAdapter<MedalListData, MedelsListHorizontalVH>(MedelsListHorizontalInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LINEAR_DEFAULT
    ) {
    /**
     * Read at each bind, so a callback set after rows are shown reaches only rows bound after
     * that.
     */
    var clickCallBack: ((MedalListData) -> Unit)? = null

    override fun onBindViewHolder(holder: MedelsListHorizontalVH, position: Int) {
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedelsListHorizontalVH {
        val binding = ItemMedelsHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MedelsListHorizontalVH(binding)
    }

}
