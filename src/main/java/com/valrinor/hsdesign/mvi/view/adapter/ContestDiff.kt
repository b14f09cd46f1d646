package com.valrinor.hsdesign.mvi.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hscontestapi.model.ContestInfoModel

/**
 * Contests are keyed by id; ContestInfoModel's equals decides whether a row is redrawn.
 */
object ContestDiff : DiffUtil.ItemCallback<ContestInfoModel>() {
    override fun areItemsTheSame(oldItem: ContestInfoModel, newItem: ContestInfoModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ContestInfoModel, newItem: ContestInfoModel): Boolean =
        oldItem == newItem
}
