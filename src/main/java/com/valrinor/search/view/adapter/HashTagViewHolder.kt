/*
 * Shows a hashtag result: the tag name with the search keyword set in bold and a formatted design
 * count. A click on the row runs the optional callback with the tag id, then opens the tag detail
 * page.
 */
package com.valrinor.search.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.search.databinding.HsSearchItemHashtagBinding
import com.valrinor.search.model.HashTagItemUiState
import com.talvario.android.common.onClick
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

class HashTagViewHolder(val binding: HsSearchItemHashtagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: HashTagItemUiState) {
        binding.title.setSearchKeyBoldInText(data.tagName)
        binding.subTitle.text = itemView.context.getString(R.string.design_count_format, data.designCount)
        binding.root.onClick {
            // The callback is nullable; when it is null, navigation still happens.
            data.click?.invoke(data.tagId)
            NavUtils.nav(
                it.context,
                "talvario://m.talvario.com/tagDetail",
                "tagId",
                data.tagId
            )
        }
    }
}
