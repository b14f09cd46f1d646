/*
 * Describes a GET call for one design to the same API name as DesignDetailRequest, at version 1.0.
 * It differs by returning false from getNeedEcode, and by keeping id private so that it can be set
 * only through setId.
 */
package com.valrinor.hscommunity.detail.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class FeedsInfoRequest extends BaseTalvarioRequest {

    public void setId(String id) {
        this.id = id;
    }
    private String id;

    public static final String API_NAME = "mtop.valrinor.mobile.app.design.get";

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
        return false;
    }
}
