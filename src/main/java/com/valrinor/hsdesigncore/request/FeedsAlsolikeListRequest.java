/*
 * Describes a paged GET request for a feeds list; the public fields hold its query values and the
 * overrides fix the method, API name, version and ecode flag.
 */
package com.valrinor.hsdesigncore.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class FeedsAlsolikeListRequest extends BaseTalvarioRequest {

    /**
     * Paging starts at page 1 with 20 items per page unless a caller changes these values.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public String bizSource = "ALSO_LIKE_HOME";
    public String targetUserId = "";

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.feeds.list";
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
