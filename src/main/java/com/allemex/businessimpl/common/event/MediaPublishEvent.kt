package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: 发布媒体
 */
@Keep
data class MediaPublishEvent(val bizType: Int?, val designId: String?, val topicId: String?)
