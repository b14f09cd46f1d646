/*
 * Request whose only field is roleType, preset to "daren". It uses version "1.0", false from
 * getNeedEcode, and the same instance id as the other requests here.
 */
package com.talvario.android.userauth.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 个人认证信息、个人相关资质提交
 */

public class UserAuthSubmitRequest extends BaseTalvarioRequest {

    /**
     * Public and non-final, so callers can replace the default before sending.
     */
    public String roleType = "daren";

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.content.client.designer.wireless.setter.submit";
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
