/*
 * Holds the parameters of a comment-deletion call: the comment id, the item it belongs to and
 * caseFrom. They are sent under a fixed API name at version 1.0.
 */
package com.valrinor.hscommunity.comment;

import com.talvario.network.BaseTalvarioRequest;

/**
 * comment/deleteRequest
 */
public class CommentDeleteRequest extends BaseTalvarioRequest {

    public static final String REQUEST_NAME = "mtop.valrinor.mobile.app.comment.delete";

    public String commentId;
    public String itemId;
    /**
     * The default of 2 stays only when CommentService.createRequest gets a null comment; otherwise
     * the comment's own caseFrom replaces it.
     */
    public int caseFrom = 2;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }


    @Override
    public String getApiName() {
        return REQUEST_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
