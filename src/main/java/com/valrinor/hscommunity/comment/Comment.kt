/*
 * Serializable value type whose fields are all optional; replyToComment nests another Comment so a
 * reply carries its parent, caseFrom defaults to 2 and bizType to 8, and @Keep shields it from
 * code shrinking.
 */
package com.valrinor.hscommunity.comment

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Comment(
    val id: String? = null,
    val feedsId: String? = null,
    val feedsUserId: String? = null,
    val content: String? = null,
    val created: String? = null,
    val modified: Long = 0,
    val author: Author? = null,
    val replyToComment: Comment? = null,
    val caseFrom: Int? = 2,
    val replyToCommentName:String? = null,
    val replyToCommentId:String? = null,
    val imageUrl:String? = null,
    val bizType:Int?=8,
    val atIdList:List<String>?=null
) : Serializable
