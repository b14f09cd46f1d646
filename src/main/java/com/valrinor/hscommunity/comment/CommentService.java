/*
 * Builds and sends comment reply or delete requests through one shared instance. createRequest
 * turns a Comment into either a delete request or a reply request, and handlerCommentService sends
 * it as a raw request. The call reports back through CommentCallback, and a loading dialog stays
 * visible until a response or error arrives. For a successful reply, the comment object in the
 * response is turned back into a Comment; a successful delete reports a null comment.
 */
package com.valrinor.hscommunity.comment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.allemex.businessimpl.widget.HSLoadingDialog;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.taobao.hsresource.R;

/**
 * 评论服务类
 * 用于处理评论的 回复 和 删除
 */

public class CommentService {

    /**
     * The holder is only loaded on the first getInstance call, so the single instance is created
     * lazily without locking.
     */
    public static class InstanceHolder {
        public static final CommentService INSTANCE = new CommentService();
    }

    private CommentService() {
    }

    public static CommentService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 监听接口， 评论成功与失败
     */
    public interface CommentCallback {
        /**
         * comment is null for deletes, and also for replies whose response data has no "comment"
         * key.
         */
        void onSuccess(boolean delete, Comment comment);

        /**
         * Called both for a response that is not an API success and for a transport error.
         */
        void onFailed();
    }

//评论请求
    public BaseTalvarioRequest createRequest(boolean isDelete, Comment comment) {
        // A null comment still yields a request of the chosen kind, with none of its fields set.
        BaseTalvarioRequest request = null;
        //删除评论
        if (isDelete) {
            final CommentDeleteRequest deleteRequest = new CommentDeleteRequest();
            if (comment != null) {
                deleteRequest.setCommentId(comment.getId());
                deleteRequest.caseFrom = comment.getCaseFrom();
                deleteRequest.itemId = comment.getFeedsId();
            }
            request = deleteRequest;
        }else {

            final CommentReplyRequest replyRequest = new CommentReplyRequest();
            if (comment != null) {
                replyRequest.setContent(comment.getContent());
                replyRequest.setItemId(comment.getFeedsId());
                // The feed author is the default reply target; a second-level reply overrides it
                // below.
                replyRequest.setReplyToUserId(comment.getFeedsUserId());
                replyRequest.caseFrom = comment.getCaseFrom();

                // 设置二级评论用户ID和一级评论id
                if (comment.getReplyToComment() != null) {
                    if (comment.getReplyToComment().getAuthor() != null) {
                        // If the replied-to comment has no author, the feed author stays the
                        // target, but replyTo is still set.
                        replyRequest.setReplyToUserId(comment.getReplyToComment().getAuthor().getId());
                    }
                    replyRequest.setReplyTo(comment.getReplyToComment().getId());
                }
            }
            request = replyRequest;
        }
        return request;
    }


    public void handlerCommentService(boolean isDelete, Comment comment, final CommentCallback commentCallback) {
        // Both onSuccess and onError hide this dialog before doing anything else.
        HSLoadingDialog.show();
        BaseTalvarioRequest request = createRequest(isDelete,comment);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                HSLoadingDialog.hide();
                if (data != null && data.isApiSuccess()) {
                    Comment commentResult = null;
                    if (!isDelete) {
                        JSONObject jsonObject = data.getData();
                        if (jsonObject.containsKey("comment")) {
                            JSONObject mainObj = jsonObject.getJSONObject("comment");
                            String objStr = mainObj.toJSONString();
                            // The nested object is written out as a JSON string and then parsed
                            // again into a Comment.
                            commentResult = JSON.parseObject(objStr, Comment.class);
                        }
                    }
                    if (commentCallback != null) {
                        commentCallback.onSuccess(isDelete,commentResult);
                    }
                } else {
                    if (commentCallback != null) {
                        // The error toast is shown only when a callback was supplied.
                        CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_error_server_wrong_try_again));
                        commentCallback.onFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable dataException) {
                HSLoadingDialog.hide();
                // Transport errors go to the shared remote exception handler; no toast is shown
                // here.
                HSRemoteExceptionHandler.getInstance().handleException(dataException, null);
                if (commentCallback != null) {
                    commentCallback.onFailed();
                }
            }
        });
    }
}
