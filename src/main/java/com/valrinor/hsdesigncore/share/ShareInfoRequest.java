/*
 * Describes a GET request for design share text with no parameter fields; the overrides fix its
 * API name, version and ecode flag.
 */
package com.valrinor.hsdesigncore.share;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 动态分享文案
 */
public class ShareInfoRequest extends BaseTalvarioRequest {
    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.config.designShare.get";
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
