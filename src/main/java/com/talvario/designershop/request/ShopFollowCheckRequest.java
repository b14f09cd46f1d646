/*
 * Request for the first page of the user's followed shops. ShopDetailViewModel uses it only to
 * learn whether that list is empty. It uses version 1.0, no ecode and the havana instance.
 */
package com.talvario.designershop.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * ClassName：ShopFollowCheckRequest
 */
public class ShopFollowCheckRequest extends BaseTalvarioRequest {
    /**
     * Requests page 1 with one entry, which is enough to tell an empty follow list from a
     * non-empty one.
     */
    public int pageIndex = 1;
    public int pageSize = 1;

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.shop.followPage";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
