/*
 * Request for the design plan case API named in API_NAME, version 1.0, sent without ecode, with a
 * limit and an offset that both stay 0 until set. It keeps the base class's MTOP instance, since
 * mtopInstanceId is not overridden here.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class MyDesignerWorkRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.valrinor.appportal.user.designplan.d3casebypage";
    public int limit;
    public int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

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
        return false;
    }
}
