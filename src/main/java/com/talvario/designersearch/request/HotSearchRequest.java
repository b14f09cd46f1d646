/*
 * Describes one call to a config-fetch MTOP API: callers set configId, and the overrides fix the
 * API name, version "1.0" and instance id.
 */
package com.talvario.designersearch.request;

import com.talvario.network.BaseTalvarioRequest;

public class HotSearchRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.valrinor.app.config.mt.get";

    /**
     * The only field specific to this request; it is public, so setConfigId is optional.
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
