/*
 * Request description for the config API named by API_NAME at version 1.0, with ecode turned off
 * and a fixed MTOP instance id; its one parameter, configId, is a public field also settable
 * through setConfigId.
 */
package com.talvario.android.designerbusiness.resource.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignerMTConfigRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.valrinor.app.config.mt.get";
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
