/*
 * Wraps a ContestNewHopeItemView built for one view type and fills it from a single contest on
 * each bind. The row is hidden when the item is null.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.widget.ContestNewHopeItemView
import com.talvario.android.common.onClick

class ContestNewHopeViewHolder(parent: ViewGroup,
                               val clickCallBack: ((ContestInfoModel) -> Unit)?,
                               val submitClickCallBack: ((ContestInfoModel) -> Unit)?,
                               viewType: Int,
                               val item: ContestNewHopeItemView = (ContestNewHopeItemView(parent,viewType))
) : RecyclerView.ViewHolder(item.view) {
    fun setData(data: ContestInfoModel?) {
        itemView.isVisible = data != null
        data?.let {_ ->
            item.setData(data)
        }

        // Set on every bind with this bind's data, so a recycled holder reports the contest it now
        // shows. A tap on a null row calls nothing.
        itemView.onClick {
            data?.let {_ ->
                clickCallBack?.invoke(data)
            }

        }
    }
}
