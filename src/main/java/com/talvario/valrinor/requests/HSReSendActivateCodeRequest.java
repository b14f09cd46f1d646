package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Sends the activation code again for the token of an earlier send or registration.
 */
public class HSReSendActivateCodeRequest extends BaseTalvarioRequest {
    public String tenant = "fp";
    public String token;

    public HSReSendActivateCodeRequest() {
    }

    public HSReSendActivateCodeRequest(String token) {
        this.token = token;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.ipassport.user.action.resend";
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
