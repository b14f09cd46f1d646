/*
 * Describes one network request to the base request class, supplying a fixed API name and version
 * and no ecode, plus context and parameter maps that callers set.
 */
package com.talvario.android.designerbusiness.collection;

import com.talvario.network.BaseTalvarioRequest;

import java.util.Map;

public class CollectionMtopRequest extends BaseTalvarioRequest {

    private final String API_NAME = "mtop.valrinor.app.router.loginInfo.get";

    private final String VERSION = "1.0";

    /**
     * Both maps stay null until set, and each getter returns the same map reference the caller
     * stored.
     */
    private Map<String, Object> context;
    private Map<String, Object> params;

    public Map<String, Object> getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
