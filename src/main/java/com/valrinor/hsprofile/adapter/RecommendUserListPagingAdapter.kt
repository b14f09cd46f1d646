/*
 * Pages recommended-user states into a list, using RecommendUserItemDiff to decide which rows
 * change between data updates. It implements IMultiLayoutAdapter by delegating to a
 * MultiLayoutAdapterDelegate set up with a linear style of a Rect of 20, 10, 0 and 24 dp plus a
 * further 24 dp value.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import com.valrinor.hsprofile.databinding.ItemRecommendUserBinding
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.toDp

class RecommendUserListPagingAdapter :
    PagingDataAdapter<RecommendUserItemUiState, RecommendUserItemViewHolder>(RecommendUserItemDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(Rect(20.toDp(), 10.toDp(), 0, 24.toDp()), 24.toDp())
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendUserItemViewHolder {
        return RecommendUserItemViewHolder(
            ItemRecommendUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecommendUserItemViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and that null goes to bind unchanged.
        holder.bind(getItem(position))
    }


}
