/*
 * Request for a user's profile information, keyed by the umsId that
 * UserHomepageProvider.getUserInformation fills with the designer id; the API name and version are
 * fixed below.
 */
package com.talvario.userhomepage.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 设计师首页 用户信息request
 */
public class UserHomepagerInformationRequest extends BaseTalvarioRequest {


    private String umsId;

    public void setUmsId(String umsId) {
        this.umsId = umsId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.users.info.umsid.get.v3";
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
