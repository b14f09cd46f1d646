package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 封装搜索返回的消息实体
 */
@Keep
data class SearchPublishChatData(
    val author: PublishChatAuthorData?,
    val bizType: Int?,
    val bizId: String?,
    val id: String? = null,
    val image: String? = null,
    val likeCount: Int? = null,
    val liked: Boolean? = false,
    val title: String? = null,
    val imageRatio: String? = null,
    val imageScale: String? = null,
    val data: PublishChatChatData?
) : Serializable {
}
