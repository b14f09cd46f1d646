/*
 * Describes a POST call to the live view-update API at version 1.0, carrying a single liveId that
 * defaults to an empty string rather than null; sending is left to the base request type, and
 * getNeedEcode answers false.
 */
package com.talvario.android.live.requeset;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class DesignerLiveCountRequest extends BaseTalvarioRequest {

    /**
     * Starts as an empty string, so a request whose setter was never called still sends a non-null
     * liveId.
     */
    private String liveId = "";

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.live.view.update";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

}
