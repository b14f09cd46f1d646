/*
 * Fetches, with a GET call, the profile of the user whose id is passed to the constructor.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class UserProfileRequest extends BaseTalvarioRequest {
    /**
     * The only parameter. Outside this package it can only be set through the constructor.
     */
    String userId;

    public UserProfileRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.profile.get";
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
