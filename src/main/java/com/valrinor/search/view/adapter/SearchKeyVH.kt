/*
 * Builds keyword rows for the adapter: onCreate inflates the text item layout unattached to the
 * parent and wraps it in a holder, and onBind passes each model to that holder's bind.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.search.databinding.HsSearchItemTextBinding

object SearchKeyVH : ContentItemBuild<SearchKeyViewHolder, SearchKeyUiModel> {
    override fun onCreate(parent: ViewGroup): SearchKeyViewHolder {
       return SearchKeyViewHolder(HsSearchItemTextBinding.inflate(
           LayoutInflater.from(
               parent.context
           ), parent, false))
    }

    override fun onBind(
        vh: SearchKeyViewHolder,
        position: Int,
        data: SearchKeyUiModel,
        getItems: () -> List<SearchKeyUiModel>
    ) {
        vh.bind(data)
    }
}
