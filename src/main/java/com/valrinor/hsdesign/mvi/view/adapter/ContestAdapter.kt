/*
 * Feeds paged contest items to a RecyclerView, where ContestDiff compares items across updates and
 * each row is a ContestViewHolder holding both tap callbacks. Layout behaviour is delegated to a
 * default MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate

class ContestAdapter(val clickCallBack: ((ContestInfoModel) -> Unit)?, val submitClickCallBack: ((ContestInfoModel) -> Unit)?) : PagingDataAdapter<ContestInfoModel, ContestViewHolder>(ContestDiff),IMultiLayoutAdapter by MultiLayoutAdapterDelegate() {
    override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
        // getItem may return null for a placeholder, and setData hides the row then.
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder {
        return ContestViewHolder(parent, clickCallBack,submitClickCallBack)
    }
}
