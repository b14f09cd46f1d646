/*
 * Holds one picture comment's fields as an immutable, serializable value; every field is nullable
 * except the isVip and liked flags, and atUsers defaults to null.
 */
package com.valrinor.hscommunity.detail.bean

import androidx.annotation.Keep
import com.valrinor.hstoolv2.publish.model.AtUserData
import java.io.Serializable

@Keep
data class PicCommentData(
	val url: String?,
	val content: String?,
	val ratio: String?,
	val avatar: String?,
	val userId: String?,
	val userName: String?,
	val likeCount: String?,
	val isVip: Boolean,
	val liked: Boolean,
	val likeTargetType: String?,
	val likeTargetId: String?,
	val commentId: String?,
	val topicId: String?,
	val replyId: String?,
	val bizType: Int?,
	val atUsers: List<AtUserData>? = null,
) : Serializable
