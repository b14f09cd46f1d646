/*
 * Token request with no fields of its own: API name, version "1.0" and ecode true.
 * LoginBusiness.getUserToken sends it and passes the raw reply to a callback.
 */
package com.talvario.designerlogin.requests;

import com.talvario.network.BaseTalvarioRequest;

public class UserTokenQueryRequest extends BaseTalvarioRequest {
    private String API_NAME = "mtop.valrinor.member.ucc.applyUserToken";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;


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
