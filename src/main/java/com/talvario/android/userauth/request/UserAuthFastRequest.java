/*
 * Carries no fields of its own: only a fixed API name, version "1.0", an instance id, and false
 * from getNeedEcode are supplied to BaseTalvarioRequest.
 */
package com.talvario.android.userauth.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 快速认证提交
 */

public class UserAuthFastRequest extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.content.client.designer.auth.fast";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

}
