package com.valrinor.hsmessage.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmessage.model.MessageCardModel
import com.valrinor.hsmessage.model.MessageItem

/**
 * Message cards are the same item when their message ids match; the like entrance is one item.
 */
object MessageDiff : DiffUtil.ItemCallback<MessageCardModel>() {
    override fun areItemsTheSame(oldItem: MessageCardModel, newItem: MessageCardModel): Boolean {
        if (oldItem.style != newItem.style) return false
        val oldMessage = oldItem.data as? MessageItem
        val newMessage = newItem.data as? MessageItem
        return if (oldMessage != null && newMessage != null) oldMessage.id == newMessage.id else oldMessage == newMessage
    }

    override fun areContentsTheSame(oldItem: MessageCardModel, newItem: MessageCardModel): Boolean {
        return oldItem == newItem
    }
}
