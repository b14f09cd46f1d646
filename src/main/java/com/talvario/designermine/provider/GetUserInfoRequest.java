/*
 * Login-info request whose constructor puts serviceCode "myUserInfo" into a context map, with
 * version "1.0" and ecode true.
 */
package com.talvario.designermine.provider;

import com.talvario.network.BaseTalvarioRequest;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoRequest extends BaseTalvarioRequest {
    /**
     * The field is package-private and created fresh for each request, so instances never share
     * one map.
     */
    Map<String,Object> context;
    public GetUserInfoRequest(){
        this.context = new HashMap<>();
        context.put("serviceCode","myUserInfo");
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
