/*
 * Holds the values of one e-mail sign-in call. These are the fixed remember, device and tenant
 * defaults plus the credentials, which stay empty strings until the two setters fill them.
 */
package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Signs in with an e-mail account and its password.
 */
public class HSAccountLoginRequest extends BaseTalvarioRequest {
    public boolean remember = true;
    public String device = "mobile";
    public String tenant = "fp";
    public String email = "";
    public String password = "";

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.ipassport.user.action.login";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        // Like the register, activate and reset calls, this request answers false to getNeedEcode.
        return false;
    }
}
