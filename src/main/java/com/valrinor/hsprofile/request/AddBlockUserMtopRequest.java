/*
 * Describes a call to the user block endpoint, holding one user id given at construction, with the
 * version fixed at 1.0.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class AddBlockUserMtopRequest extends BaseTalvarioRequest {
    String userId;

    public AddBlockUserMtopRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.block";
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
