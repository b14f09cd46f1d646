/*
 * Describes one call to the newest-works list API: its name and version, no ecode, and the limit
 * and offset fields, set directly or through the setters.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * One page of the newest designer works: limit items from page offset.
 */
public class NewListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.work.newlist";

    /**
     * Both stay 0 until set.
     */
    public int limit;
    public int offset;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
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
