/*
 * Describes the mtop resend-by-account call as a request object: API name, version 1.0, no ecode,
 * and fixed remember, device and tenant values. The account goes in email and the second
 * constructor argument goes in password.
 */
package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

public class HSReSendActivateCodeByAccountRequest extends BaseTalvarioRequest {

    public String API_NAME = "mtop.valrinor.global.ipassport.user.action.resendByAccount";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean remember = false;
    public String device = "mobile";
    public String tenant = "fp";
    public String password = "";
    public String email = "";

    public HSReSendActivateCodeByAccountRequest() {
    }

    /**
     * Stores account as email and newActvieCode as password; the no-argument form leaves both as
     * empty strings.
     */
    public HSReSendActivateCodeByAccountRequest(String account, String newActvieCode) {
        email = account;
        password = newActvieCode;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }
}
