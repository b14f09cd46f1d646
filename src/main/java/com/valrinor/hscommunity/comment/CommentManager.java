/*
 * Opens the comment-input dialog on a screen, and for deletion calls CommentService directly,
 * turning each outcome into a call on an ICommentCallback. Both dialog methods show the dialog
 * only when the activity is a FragmentActivity; for any other Activity nothing appears.
 * showTopicCommentView hands the typed comment straight back without a network call.
 * showCommentView first sends it through CommentService and clears the draft only after the server
 * accepts it.
 */
package com.valrinor.hscommunity.comment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.valrinor.hscommunity.view.TalvarioCommentDialog;

/**
 * 评论管理类
 */
public class CommentManager {

    //单例类
    public static class SingleInston {
        /**
         * Built the first time SingleInston is touched, so JVM class initialisation yields one
         * lazily created instance without explicit locking.
         */
        public static final CommentManager instance = new CommentManager();
    }

    public static CommentManager getInstance() {
        return SingleInston.instance;
    }

    public interface ICommentCallback {
        void onCommentReplySuccess(Comment commentsBean);

        void onCommentFailed();

        void onCommentDeleteSuccess(Comment commentsBean);
    }

    public void showTopicCommentView(Activity mActivity, Comment comment, final ICommentCallback callback) {
        TalvarioCommentDialog commentDialog = new TalvarioCommentDialog();
        commentDialog.setCommentCommentEntry(comment);
        commentDialog.setOnSendListener(new TalvarioCommentDialog.OnSendCommentListener() {
            @Override
            public void onSendComment(Comment reviewCommentEntry) {
                // On this path the draft is cleared on every send, before the callback, because
                // there is no server step that can fail.
                TalvarioCommentDialog.clearDraft();
                if (callback != null) {
                    callback.onCommentReplySuccess(reviewCommentEntry);
                }
            }
        });

        if (mActivity instanceof FragmentActivity) {
            commentDialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "TalvarioCommentDialog");
        }
    }

/**
 * 评论  点击评论，出现弹窗框，输入评论
 */

public void showCommentView(Activity mActivity, Comment comment, final ICommentCallback callback) {
    TalvarioCommentDialog commentDialog = new TalvarioCommentDialog();
    commentDialog.setCommentCommentEntry(comment);
    commentDialog.setOnSendListener(new TalvarioCommentDialog.OnSendCommentListener() {
        @Override
        public void onSendComment(Comment comment) {
            // false makes CommentService.createRequest build a reply request. The comment passed
            // on to the caller is the server's parsed copy, which is null if the response has no
            // comment key.
            CommentService.getInstance().handlerCommentService(false, comment, new CommentService.CommentCallback() {
                @Override
                public void onSuccess(boolean delete, Comment commentReply) {
                    TalvarioCommentDialog.clearDraft();
                    if (callback != null) {
                        callback.onCommentReplySuccess(commentReply);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onCommentFailed();
                    }
                }
            });
        }
    });

    if (mActivity instanceof FragmentActivity) {
        commentDialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "TalvarioCommentDialog");
    }
}

 /**
 * 删除评论
 */

    public void deleteComment(final Comment entry, final ICommentCallback callback) {
        CommentService.getInstance().handlerCommentService(true, entry, new CommentService.CommentCallback() {
            @Override
            public void onSuccess(boolean delete, Comment commentReply) {
                if (callback != null) {
                    // The service always reports a null comment for a delete, so the caller's own
                    // entry is handed back to identify what was removed.
                    callback.onCommentDeleteSuccess(entry);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onCommentFailed();
                }
            }
        });
    }
}
