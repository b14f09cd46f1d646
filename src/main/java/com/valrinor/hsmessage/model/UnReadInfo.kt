package com.valrinor.hsmessage.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unread messages of one category: their count and the latest of them.
 */
@Keep
data class UnReadInfo(
    var totalCount: Int = 0,
    var list: List<MessageItem> = emptyList()
) : Serializable
