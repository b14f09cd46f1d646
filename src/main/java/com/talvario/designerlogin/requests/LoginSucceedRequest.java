/*
 * Describes the login-success report call. The getters give the base request its API name, version
 * "1.0" and ecode true. LoginBusiness fills channel_code, app and role before sending.
 */
package com.talvario.designerlogin.requests;

import com.talvario.network.BaseTalvarioRequest;

public class LoginSucceedRequest extends BaseTalvarioRequest {
    /**
     * These three are public and non-final, unlike in the sibling requests, so any holder can
     * change them before sending.
     */
    public String API_NAME = "mtop.valrinor.member.user.login";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;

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
