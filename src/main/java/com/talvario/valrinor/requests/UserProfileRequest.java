/*
 * Describes a GET call to the user-profile API, version 1.0, that needs an ecode, keeping the user
 * id passed to the constructor in userId.
 */
package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class UserProfileRequest extends BaseTalvarioRequest {
    String userId;

    public UserProfileRequest(String uid) {
        this.userId = uid;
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
