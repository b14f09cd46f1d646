package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: Do评论 --- 启动评论区
 */
@Keep
data class DoCommentStartEvent(val topicId: String?, val replyId: String?, val replyTo: String?)
