/*
 * Shows gift group tags as selectable chips, keeping the selected tag as adapter state in
 * selectTag. Each holder reads it through a getter lambda and writes it through a setter lambda,
 * and a write rebinds every row so only one chip is highlighted. submitList resets the selection
 * to the list's first tag.
 */
package com.valrinor.hsdesign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesign.bean.QueryGiftExchangeListGroup
import com.valrinor.hsdesign.databinding.ItemQuestCenterPointTagBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class QuestCenterPointTagAdapter :
    ListAdapter<QueryGiftExchangeListGroup, QuestCenterPointTagListVH>(QuestCenterPointTagInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {

    /**
     * Invoked by the holder after the selection has already been updated, with the clicked group.
     */
    var clickCallBack: ((item: QueryGiftExchangeListGroup) -> Unit)? = null
    /**
     * Matched against each group's tag by string equality, so duplicate tags would highlight
     * together.
     */
    var selectTag: String = ""

    override fun submitList(list: List<QueryGiftExchangeListGroup>?) {
        // Preselect the first tag of a non-empty list
        if (!list.isNullOrEmpty()) {
            selectTag = list[0].tag
        }
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: QuestCenterPointTagListVH, position: Int) {
        // The getter lambda reads selectTag at bind time rather than capturing its current value.
        holder.bind(getItem(position), clickCallBack, { selectTag }) {
            selectTag = it
            // A full refresh is needed so the previously selected row also rebinds and loses its
            // highlight.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestCenterPointTagListVH {
        return QuestCenterPointTagListVH(
            ItemQuestCenterPointTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
