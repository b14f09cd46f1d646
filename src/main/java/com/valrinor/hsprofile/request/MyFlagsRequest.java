/*
 * Builds a GET call to the user flags endpoint that holds no parameters, so the empty constructor
 * is all a caller needs and every instance is alike.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MyFlagsRequest extends BaseTalvarioRequest {

    public MyFlagsRequest() {

    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.flags.get";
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
