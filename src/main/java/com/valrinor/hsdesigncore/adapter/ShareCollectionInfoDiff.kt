/*
 * Entries with an equal type are one row that stays in place; if equals then differs, the row is
 * rebound rather than replaced.
 */
package com.valrinor.hsdesigncore.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesigncore.share.ShareContentData

/**
 * Share channel items, matched by channel type.
 */
object ShareCollectionInfoDiff : DiffUtil.ItemCallback<ShareContentData>() {
    override fun areItemsTheSame(oldItem: ShareContentData, newItem: ShareContentData): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: ShareContentData, newItem: ShareContentData): Boolean {
        return oldItem == newItem
    }
}
