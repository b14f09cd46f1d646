package com.valrinor.hscommunity.detail.uistate

import androidx.recyclerview.widget.DiffUtil

/**
 * The detail page shows one design: the same design when the case ids match, redrawn when any
 * field changed.
 */
object WebDesignInfoDiff : DiffUtil.ItemCallback<WebDesignInfo>() {
    override fun areItemsTheSame(oldItem: WebDesignInfo, newItem: WebDesignInfo): Boolean {
        return oldItem.caseId == newItem.caseId
    }

    override fun areContentsTheSame(oldItem: WebDesignInfo, newItem: WebDesignInfo): Boolean {
        return oldItem == newItem
    }
}
