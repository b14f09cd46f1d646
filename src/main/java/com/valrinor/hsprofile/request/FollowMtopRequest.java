/*
 * Describes a follow-style GET call whose endpoint name comes from the caller, so one class serves
 * any API name passed in. Its user, source and refer values are set through setters after
 * construction.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class FollowMtopRequest extends BaseTalvarioRequest {

    public String userId;
    public String from;
    public String refer;

    public FollowMtopRequest(String API_NAME) {
        // API_NAME is not declared in this class, so it is inherited. getApiName returns whatever
        // is stored here, including null if null was passed.
        this.API_NAME = API_NAME;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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
