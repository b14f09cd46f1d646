package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: 赛事页面点赞 event
 */
@Keep
data class HSLikeStatusEvent(val id: String, val liked: Boolean)
