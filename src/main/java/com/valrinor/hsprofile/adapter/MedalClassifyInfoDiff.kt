/*
 * Lets a list differ pair old and new medal categories and decide which rows to move, keep or
 * rebind.
 */
package com.valrinor.hsprofile.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesignapi.model.MedalClassifyData

/**
 * Medal categories are the same item when their category codes match.
 */
object MedalClassifyInfoDiff : DiffUtil.ItemCallback<MedalClassifyData>() {
    override fun areItemsTheSame(
        oldItem: MedalClassifyData,
        newItem: MedalClassifyData
    ): Boolean {
        return oldItem.medalClassifyCode == newItem.medalClassifyCode
    }

    override fun areContentsTheSame(
        oldItem: MedalClassifyData,
        newItem: MedalClassifyData
    ): Boolean {
        // Matched rows whose equals differs are rebound, and equal rows are left untouched.
        return oldItem == newItem
    }
}
