package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesignapi.model.MedalListData

/**
 * Medals of the horizontal row are the same item when their ids match.
 */
object MedelsListHorizontalInfoDiff : DiffUtil.ItemCallback<MedalListData>() {
    override fun areItemsTheSame(
        oldItem: MedalListData,
        newItem: MedalListData
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: MedalListData,
        newItem: MedalListData
    ): Boolean {
        return oldItem == newItem
    }
}
