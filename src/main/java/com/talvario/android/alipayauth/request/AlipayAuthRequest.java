/*
 * Describes the Alipay callback API call: a POST carrying the auth code and a fixed channel value
 * of APP, with getNeedEcode returning true, sent at version 1.0 on the named MTOP instance.
 */
package com.talvario.android.alipayauth.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class AlipayAuthRequest extends BaseTalvarioRequest {

    public String authCode;
    public String channel = "APP";

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.enter.alipay.callback";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
