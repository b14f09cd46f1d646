/*
 * Carries the parameters for adding a comment or a reply: item id, text, target user, target
 * comment and caseFrom. They are sent under a fixed API name at version 1.0.
 */
package com.valrinor.hscommunity.comment;

import com.talvario.network.BaseTalvarioRequest;

/**
 * comment/replyRequest
 */

public class CommentReplyRequest extends BaseTalvarioRequest {

    public String itemId;
    public String content;
    public String replyToUserId;
    public String replyToCommentId;
    public int caseFrom = 2;

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes replyToCommentId. createRequest calls it only when the comment answers another
     * comment, so the field stays null for a top-level comment.
     */
    public void setReplyTo(String replyTo) {
        this.replyToCommentId = replyTo;
    }


    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.comment.add";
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
