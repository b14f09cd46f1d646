/*
 * Feeds paged medal groups into a RecyclerView: PagingDataAdapter diffs them with
 * MedalClassifyInfoDiff, each row inflates an ItemMedelsVerticalBinding, and MedelsListVH.bind
 * gets the group plus the click callback.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.ItemMedelsVerticalBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class MedelsListPagingAdapter :
    PagingDataAdapter<MedalClassifyData, MedelsListVH>(MedalClassifyInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LINEAR_DEFAULT
    ) {
    /**
     * Typed with a medal group and a medal item; it is handed to the holder on every bind and may
     * be null.
     */
    var clickCallBack: ((MedalClassifyData, MedalListData) -> Unit)? = null

    override fun onBindViewHolder(holder: MedelsListVH, position: Int) {
        // PagingDataAdapter.getItem can return null for a placeholder position, and that null goes
        // to bind unchanged.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedelsListVH {
        val binding = ItemMedelsVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MedelsListVH(binding)
    }


}
