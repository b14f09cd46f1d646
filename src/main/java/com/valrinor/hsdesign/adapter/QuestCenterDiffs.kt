/*
 * Item callbacks for DiffUtil, one per item type. Each callback takes identity from a single key
 * field and compares contents with equals, so an item whose other fields change under the same key
 * is rebound in place rather than removed and inserted.
 */
package com.valrinor.hsdesign.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsdesign.bean.QueryGiftExchangeDetail
import com.valrinor.hsdesign.bean.QueryGiftExchangeListGroup
import com.valrinor.hsdesign.bean.QueryTaskListDetailUIState
import com.valrinor.hsdesignapi.model.DesignBean

/**
 * Gifts are keyed by giftId.
 */
object QuestCenterPointInfoDiff : DiffUtil.ItemCallback<QueryGiftExchangeDetail>() {
    /**
     * A new giftId makes DiffUtil treat the gift as a different row, even if every other field
     * matches.
     */
    override fun areItemsTheSame(oldItem: QueryGiftExchangeDetail, newItem: QueryGiftExchangeDetail): Boolean =
        oldItem.giftId == newItem.giftId

    override fun areContentsTheSame(oldItem: QueryGiftExchangeDetail, newItem: QueryGiftExchangeDetail): Boolean =
        oldItem == newItem
}

/**
 * Gift groups are keyed by their tag.
 */
object QuestCenterPointTagInfoDiff : DiffUtil.ItemCallback<QueryGiftExchangeListGroup>() {
    override fun areItemsTheSame(oldItem: QueryGiftExchangeListGroup, newItem: QueryGiftExchangeListGroup): Boolean =
        oldItem.tag == newItem.tag

    override fun areContentsTheSame(oldItem: QueryGiftExchangeListGroup, newItem: QueryGiftExchangeListGroup): Boolean =
        oldItem == newItem
}

/**
 * Tasks are keyed by taskDetailId.
 */
object QuestCenterTaskInfoDiff : DiffUtil.ItemCallback<QueryTaskListDetailUIState>() {
    override fun areItemsTheSame(oldItem: QueryTaskListDetailUIState, newItem: QueryTaskListDetailUIState): Boolean =
        oldItem.taskDetailId == newItem.taskDetailId

    override fun areContentsTheSame(oldItem: QueryTaskListDetailUIState, newItem: QueryTaskListDetailUIState): Boolean =
        oldItem == newItem
}

/**
 * Recommended designs are keyed by id.
 */
object DesignBeanInfoDiff : DiffUtil.ItemCallback<DesignBean>() {
    override fun areItemsTheSame(oldItem: DesignBean, newItem: DesignBean): Boolean = oldItem.id == newItem.id

    /**
     * Equals decides whether a design with an unchanged id needs its row rebound.
     */
    override fun areContentsTheSame(oldItem: DesignBean, newItem: DesignBean): Boolean = oldItem == newItem
}

/**
 * The shooting-room cells are plain placeholders compared by value.
 */
object ShootingRoomInfoDiff : DiffUtil.ItemCallback<String>() {
    /**
     * The string is both key and content, so an edited cell is never rebound in place: going from
     * ["a", "b"] to ["a", "c"] removes "b" and inserts "c".
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
