/*
 * Request description for the resource config content API at version 1.0, with ecode off and a
 * fixed MTOP instance id; it takes one config id, set through setConfigId or the public field.
 */
package com.talvario.android.designerbusiness.resource.request;

import com.talvario.network.BaseTalvarioRequest;

public class NewResourceConfigDataRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.block.resource.config.content";
    public String configId;

    @Override
    public String getApiName() {
        return API_NAME;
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

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
