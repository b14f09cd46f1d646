package com.valrinor.hsmessage.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MessageListResponse(
    var hasMore: Boolean = false,
    var data: List<MessageItem> = emptyList()
) : Serializable
