/*
 * Status request with no fields. It supplies only a fixed API name, version "1.0", false from
 * getNeedEcode, and the instance id shared by the other requests here.
 */
package com.talvario.android.userauth.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 入驻认证状态
 */

public class UserMamaAuthStatusRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.related.register.status.get";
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
