/*
 * Network request descriptor that fetches one configuration entry by configId; it reports a fixed
 * API name, version 1.0, and false from getNeedEcode.
 */
package com.talvario.popresource.base;

import com.talvario.network.BaseTalvarioRequest;

public class DesignerMTConfigRequest extends BaseTalvarioRequest {


    public static final String API_NAME  = "mtop.valrinor.app.config.mt.get";


    /**
     * 配置的key
     */
    public String configId;


    public void setConfigId(String configId) {
        this.configId = configId;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
