/*
 * Paged request for the recommended design list, sent under the named API at version 1.0; pageNo
 * starts at 1 and each page asks for 20 items.
 */
package com.valrinor.hscommunity.detail.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * The recommended designs shown under a design's comments.
 */
public class HomeFeedListCaseRequest extends BaseTalvarioRequest {

    public int pageNo = 1;
    public int pageSize = 20;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.home.feed.list.case";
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
