/*
 * Describes the register-success report call. It has version "1.0" and ecode true, and private
 * getters back the values. LoginBusiness fills channel_code, app and role before sending.
 */
package com.talvario.designerlogin.requests;

import com.talvario.network.BaseTalvarioRequest;

public class RegisterSucceedRequest extends BaseTalvarioRequest {
    private String API_NAME = "mtop.valrinor.member.user.register";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;

    public String channel_code = "";
    public String app = "";
    public String role = "";

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }
}
