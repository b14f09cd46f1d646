/*
 * Describes the forgot-password call by its API name and version, the fixed tenant and the e-mail
 * field, which stays null until the caller sets it.
 */
package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Asks for a password-reset mail to the given address.
 */
public class HSForgetPasswordRequest extends BaseTalvarioRequest {
    public String tenant = "fp";
    public String email;

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.ipassport.user.action.forgetPassword";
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
