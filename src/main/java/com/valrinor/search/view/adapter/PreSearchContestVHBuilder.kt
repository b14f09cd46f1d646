/*
 * Builds contest rows from the search module's own contest layout, unlike ContestVHBuilder, which
 * uses the shared ContestViewHolder. Binding is handed to PreSearchContestViewHolder.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.search.databinding.HsSearchItemContestBinding

object PreSearchContestVHBuilder : ContentItemBuild<PreSearchContestViewHolder, ContestInfoModel> {
    override fun onCreate(parent: ViewGroup): PreSearchContestViewHolder {
        return PreSearchContestViewHolder(
            HsSearchItemContestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        vh: PreSearchContestViewHolder,
        position: Int,
        data: ContestInfoModel,
        getItems: () -> List<ContestInfoModel>
    ) {
        // All display and click handling is in the view holder; position and getItems are not
        // used.
        vh.bind(data)
    }
}
