/*
 * Holds the id of one user, set at construction, as the parameter of a request with the version
 * fixed at 1.0 and the encoding flag set to true.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class RemoveBlockUserMtopRequest extends BaseTalvarioRequest {
    String userId;

    public RemoveBlockUserMtopRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiName() {
        return "";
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
