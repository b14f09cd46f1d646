/*
 * Shows paged contest items in a two-column waterfall list. The paging base class supplies the
 * items, and each item's hash picks a view type. New holders get that type and both click
 * callbacks, then setData fills them per position.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.graphics.Rect
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ContestNewHopeAdapter(val clickCallBack: ((ContestInfoModel) -> Unit)?, val submitClickCallBack: ((ContestInfoModel) -> Unit)?) : PagingDataAdapter<ContestInfoModel, ContestNewHopeViewHolder>(ContestDiff),IMultiLayoutAdapter by MultiLayoutAdapterDelegate(defaultLayoutType = MultiLayoutType.WaterFall,waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(2, Rect(10.toDp(),0,10.toDp(),0),14.toDp(),14.toDp())) {
    override fun onBindViewHolder(holder: ContestNewHopeViewHolder, position: Int) {
        // getItem may return null for a placeholder, and that null is passed to setData unchanged.
        holder.setData(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = getItem(position)
        // A null item counts as hash 0, giving type 1; a hash of 6 gives 6 % 4 + 1 = 3.
        return (dataItem?.hashCode() ?: 0) % 4 + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestNewHopeViewHolder {
        // The view type chosen in getItemViewType reaches the holder here, along with both
        // callbacks.
        return ContestNewHopeViewHolder(parent, clickCallBack,submitClickCallBack,viewType)
    }
}
