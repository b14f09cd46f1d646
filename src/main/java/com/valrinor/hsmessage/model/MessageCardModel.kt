package com.valrinor.hsmessage.model

/**
 * One row of the message list: style is a MessageCardStyle; data is an UnReadInfo for the like
 * entrance and a MessageItem for a message card.
 */
data class MessageCardModel(
    val style: Int,
    val data: Any?
)
