/*
 * Request for applying a user token, carrying only its fixed API name, version and ecode flag;
 * LoginBusiness.queryUserToken sends it raw so the trust-login provider can read the token.
 */
package com.talvario.android.designerbusiness.login.request;

import com.talvario.network.BaseTalvarioRequest;

public class UserTokenQueryRequest extends BaseTalvarioRequest {
    private final String API_NAME = "mtop.valrinor.member.ucc.applyUserToken";
    private final String VERSION = "1.0";
    private final boolean NEED_ECODE = true;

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
