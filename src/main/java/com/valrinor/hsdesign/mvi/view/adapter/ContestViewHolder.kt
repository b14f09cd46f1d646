/*
 * Wraps a ContestItemView and fills it from a single contest on each bind, hiding the row for a
 * null item. It wires a row tap and a submit-button tap to separate callbacks.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.widget.ContestItemView
import com.talvario.android.common.onClick

class ContestViewHolder(parent: ViewGroup,
                        val clickCallBack: ((ContestInfoModel) -> Unit)?,
                        val submitClickCallBack: ((ContestInfoModel) -> Unit)?,
                        val item: ContestItemView = (ContestItemView(parent))
) : RecyclerView.ViewHolder(item.view) {
    /**
     * dataClickCallBack is an optional tap handler passed for a single bind. It runs after
     * clickCallBack, and ContestAdapter never passes it.
     */
    fun setData(data: ContestInfoModel?, dataClickCallBack: ((ContestInfoModel) -> Unit)? = null) {
        itemView.isVisible = data != null
        data?.let {_ ->
            item.setData(data)
        }

        itemView.onClick {
            data?.let {_ ->
                clickCallBack?.invoke(data)
                dataClickCallBack?.invoke(data)
            }

        }

        // The submit button gets its own listener, so its taps go to submitClickCallBack rather
        // than the row callbacks.
        item.binding.tvSubmit.onClick {
            data?.let {_ ->
                submitClickCallBack?.invoke(data)
            }
        }
    }
}
