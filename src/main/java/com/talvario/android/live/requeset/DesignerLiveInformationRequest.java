/*
 * Parameters and gateway settings for the live detail call: POST, API version 1.0, no ecode.
 */
package com.talvario.android.live.requeset;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Asks for one live show's details (title, state, viewers, introduction) by its id.
 */
public class DesignerLiveInformationRequest extends BaseTalvarioRequest {

    /**
     * Starts empty rather than null, so getLiveId returns "" until setLiveId is called.
     */
    private String liveId = "";

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.live.detail";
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
