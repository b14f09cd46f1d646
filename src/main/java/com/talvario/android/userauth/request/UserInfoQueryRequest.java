/*
 * User-info query request with no body fields. It overrides method() to force POST and returns
 * true from getNeedEcode, on top of the fixed API name, version "1.0" and instance id.
 */
package com.talvario.android.userauth.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class UserInfoQueryRequest extends BaseTalvarioRequest {

    @Override 
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.content.client.designer.pro.user.info.query";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }


}
