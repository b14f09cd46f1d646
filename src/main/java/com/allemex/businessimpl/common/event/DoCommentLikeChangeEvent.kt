package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: 社区-评论-点赞
 */
@Keep
data class DoCommentLikeChangeEvent(val topicId: String?, val jsonString: String?)
