package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Activates an account with the code mailed for token; the answer is the new session.
 */
public class HSRegisterActivateRequest extends BaseTalvarioRequest {
    public String device = "mobile";
    public String tenant = "fp";
    public String token;
    public String code;

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.ipassport.user.action.activate";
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
