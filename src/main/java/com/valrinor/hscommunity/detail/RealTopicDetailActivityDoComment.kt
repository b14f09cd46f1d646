/*
 * Opens the topic comment view for a comment from a suspend context and routes a successful reply
 * back into the activity's comment submission.
 */
package com.valrinor.hscommunity.detail

import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.talvario.base.utils.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the comment view on the main thread; a successful reply is submitted as a comment.
internal suspend fun RealTopicDetailActivity.showTopicComment(entry: Comment, replyId: String) {
    // The view is attached to whatever ActivityHelper reports as current, which need not be this
    // activity.
    withContext(Dispatchers.Main) {
        CommentManager.getInstance()
            .showTopicCommentView(
                ActivityHelper.getCurrentActivity(),
                entry, object : CommentManager.ICommentCallback {
                    override fun onCommentReplySuccess(entry: Comment) {
                        // The reply is submitted with the replyId given to showTopicComment rather
                        // than an id from the returned entry.
                        this@showTopicComment.doSubmitComment(
                            entry.content,
                            replyId,
                            entry.imageUrl,
                            entry.atIdList
                        )
                    }

                    // Deletion and failure callbacks do nothing here.
                    override fun onCommentDeleteSuccess(entry: Comment) {}
                    override fun onCommentFailed() {}
                })
    }
}
