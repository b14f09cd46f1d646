/*
 * Shows a contest as a search row: the title with the search keyword in bold and the design count
 * in the shared format string. A click opens the contest detail page.
 */
package com.valrinor.search.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.search.databinding.HsSearchItemContestBinding
import com.talvario.android.common.onClick
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

class PreSearchContestViewHolder(val binding: HsSearchItemContestBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ContestInfoModel) {
        binding.title.setSearchKeyBoldInText(data.title)
        // The count is turned into a string before formatting, while the hashtag row passes its
        // count unchanged.
        binding.subTitle.text = itemView.context.getString(R.string.design_count_format, data.designCount.toString())
        binding.root.onClick {
            // Unlike ContestVHBuilder, this sends only the contest id, with no mode, and uses the
            // clicked view's context instead of the current activity.
            NavUtils.nav(
                it.context,
                "talvario://m.talvario.com/contestDetail",
                "contestId",
                data.id
            )
        }
    }
}
