/*
 * Pages selectable contests into a RecyclerView and reports taps on them. Item views come from the
 * contest API's view factory, looked up in ApiCenter. SelectableContestDiff lets paging update
 * rows by difference, and multi-layout behaviour is delegated to MultiLayoutAdapterDelegate.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscontestapi.IHSContestApi
import com.valrinor.hstoolv2.publish.model.SelectableContest
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.onClick

class SelectableContestAdapter(
    val onClick: (SelectableContest) -> Unit
) : PagingDataAdapter<SelectableContest, SelectableContestViewHolder>(SelectableContestDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableContestViewHolder {
        // The unchecked cast requires an IHSContestApi to be registered in ApiCenter before the
        // first view is created.
        return SelectableContestViewHolder(
            (ApiCenter.apiMap[IHSContestApi::class.java] as IHSContestApi).contestItemViewFactory.obtainContestItemView(
                parent = parent,
                attachToParent = false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectableContestViewHolder, position: Int) {
        holder.setData(getItem(position))
        holder.itemView.onClick {
            // The position is read at click time rather than at bind time, so a row that has moved
            // still reports its current contest. NO_POSITION and null items are both ignored.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@onClick
            getItem(current)?.let {
                onClick.invoke(it)
            }
        }
    }
}
