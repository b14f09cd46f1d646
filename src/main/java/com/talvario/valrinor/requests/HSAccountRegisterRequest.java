package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Registers an e-mail account; the answer holds the token the activation code is checked with.
 */
public class HSAccountRegisterRequest extends BaseTalvarioRequest {
    public String device = "mobile";
    public String tenant = "fp";
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String registerCode;

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.ipassport.user.action.register";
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
