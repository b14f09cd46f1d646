package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Queries the resource of the designs shown as the sign-in screen banner.
 */
public class HSResAppLoginBannerRequest extends BaseTalvarioRequest {
    public String fromType = "app";
    public String scene = "appLoginBanner";

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.gscore.resource.query";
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
