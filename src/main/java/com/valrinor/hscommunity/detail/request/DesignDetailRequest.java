/*
 * Describes a call for one design, identified by id, to API_NAME at version 1.0 with getNeedEcode
 * true.
 */
package com.valrinor.hscommunity.detail.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class DesignDetailRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.valrinor.mobile.app.design.get";

    public String id;

    /**
     * Overridden to force GET instead of the base class default.
     */
    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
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
        return true;
    }
}
