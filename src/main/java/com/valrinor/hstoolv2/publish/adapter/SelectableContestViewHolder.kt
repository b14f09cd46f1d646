/*
 * Wraps a contest item view and passes it the contest and its selected flag. A null item hides the
 * view.
 */
package com.valrinor.hstoolv2.publish.adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscontestapi.interf.IContestItemView
import com.valrinor.hstoolv2.publish.model.SelectableContest

class SelectableContestViewHolder(
    val item: IContestItemView
) : RecyclerView.ViewHolder(item.view) {

    fun setData(data: SelectableContest?) {
        // The hidden state is set on every bind, so a recycled view shows again once it gets real
        // data.
        this.itemView.isGone = data == null
        data?.let {
            item.setData(it.contest, it.selected)
        }
    }
}
