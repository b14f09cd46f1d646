/*
 * Builds a parameterless GET call to the my-profile endpoint. It holds no fields, so the caller
 * chooses nothing and every instance is identical.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MyProfileRequest extends BaseTalvarioRequest {

    public MyProfileRequest() {

    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.myprofile.get";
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
