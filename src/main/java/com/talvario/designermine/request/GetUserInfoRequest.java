/*
 * Describes a login-info request with a fixed API name, version 1.0 and ecode required; each new
 * instance carries a context map preset with serviceCode set to myUserInfo.
 */
package com.talvario.designermine.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoRequest extends BaseTalvarioRequest {
    Map<String, Object> context = new HashMap<>();

    public GetUserInfoRequest() {
        this.context.put("serviceCode", "myUserInfo");
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.router.loginInfo.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

}
