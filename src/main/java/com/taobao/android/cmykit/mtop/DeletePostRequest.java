/*
 * Request to delete a comment by id. It has no ms code, so DataRepository reports the whole
 * response body as success.
 */
package com.taobao.android.cmykit.mtop;

public class DeletePostRequest extends AbsProxyRequest {
    public String API_NAME = "mtop.taobao.community.comment.del";
    public String commentId = null;
    public String VERSION = "1.0";
    public String namespace = "iHome";

    public DeletePostRequest(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public String getMSCode() {
        return null;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

}
