/*
 * Host callbacks and feed context that CommentAdapter needs for deleting, replying and composing.
 */
package com.valrinor.hscommunity.detail.adapter

import com.valrinor.hscommunity.comment.Comment

interface ICommentFunc {
    fun onDelete(comment: Comment)
    fun onReply(comment: Comment)
    val authorId: String
    val feedsId: String
    val caseFrom: Int
}
