package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: Do评论 --- 提交结果
 */
@Keep
data class DoSubmitCommentEvent(
        val topicId: String?,
        val content: String?,
        val replyId: String?,
        val imageUrl: String?,
        val atIdList: MutableList<String>?
)
