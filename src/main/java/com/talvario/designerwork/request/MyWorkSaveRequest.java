/*
 * Defines a request that saves a design plan share for a given hsDesignId, version 1.0, without
 * ecode. It also overrides the mtop instance id and exposes its API name as a public constant.
 */
package com.talvario.designerwork.request;

import com.talvario.network.BaseTalvarioRequest;

public class MyWorkSaveRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.valrinor.appportal.designplan.share.save";

    public String hsDesignId;

    public void setHsDesignId(String hsDesignId) {
        this.hsDesignId = hsDesignId;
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

    /**
     * Returns a fixed instance id in place of whatever the base class supplies.
     */
    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
