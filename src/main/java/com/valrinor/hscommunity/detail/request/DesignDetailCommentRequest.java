/*
 * Describes a paged comment-list call to API_NAME at version 1.0 with getNeedEcode true. It does
 * not override method(), so it keeps the base class's default HTTP method.
 */
package com.valrinor.hscommunity.detail.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignDetailCommentRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.valrinor.mobile.app.comment.list.get";

    public String itemId;
    /**
     * Defaults are 20 entries per page and pageNo 0.
     */
    public int pageSize = 20;
    public int pageNo = 0;
    public int caseFrom = 2;

    @Override
    public String getApiName() {
        return API_NAME;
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
