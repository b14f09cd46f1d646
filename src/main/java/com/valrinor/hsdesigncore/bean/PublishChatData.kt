/*
 * Carries one published chat, with its author, business type and id, and content, all nullable.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishChatData(
    val author: PublishChatAuthorData?,
    val bizType: Int?,
    val bizId: String?,
    val data: PublishChatChatData?,
) : Serializable
