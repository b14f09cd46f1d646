/*
 * Describes a parameterless designer user info query, returning a fixed API name, version 1.0, the
 * ecode flag and a named mtop instance.
 */
package com.talvario.designermine.request;

import com.talvario.network.BaseTalvarioRequest;

public class WirelessGetUserInfoRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.content.client.designer.wireless.user.info.get";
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
