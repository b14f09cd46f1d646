/*
 * Request object for one config's content: it carries a single configId and reports fixed values
 * to its base class, namely an API name, version "1.0", an instance id and no encoding.
 */
package com.talvario.designerresource.base.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Request for the content of a single resource config
 * <p>
 * Config id of current
 */
public class NewResourceConfigDataRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.block.resource.config.content";

    /**
     * Null until setConfigId is called.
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
