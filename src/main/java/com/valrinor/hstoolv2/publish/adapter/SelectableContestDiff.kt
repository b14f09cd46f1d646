package com.valrinor.hstoolv2.publish.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hstoolv2.publish.model.SelectableContest

/**
 * A contest row is the same item when the contest id matches; its content changes with the
 * selection too.
 */
object SelectableContestDiff : DiffUtil.ItemCallback<SelectableContest>() {

    override fun areItemsTheSame(oldItem: SelectableContest, newItem: SelectableContest): Boolean {
        return oldItem.contest.id == newItem.contest.id
    }

    override fun areContentsTheSame(oldItem: SelectableContest, newItem: SelectableContest): Boolean {
        return oldItem == newItem
    }
}
