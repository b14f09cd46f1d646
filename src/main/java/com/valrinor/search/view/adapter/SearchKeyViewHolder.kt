/*
 * Shows a keyword's text; tapping the row calls the model's own callback with that text, so the
 * callback gets exactly what is displayed.
 */
package com.valrinor.search.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.search.databinding.HsSearchItemTextBinding
import com.talvario.android.common.onClick

class SearchKeyViewHolder(val binding: HsSearchItemTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SearchKeyUiModel) {
        binding.root.onClick {
            data.onClick.invoke(data.name)

        }
        binding.title.text = data.name

    }

}
