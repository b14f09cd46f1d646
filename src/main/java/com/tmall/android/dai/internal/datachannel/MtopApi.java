/*
 * Holds the settings of one mtop endpoint: API name, version, encoding and session flags, HTTP
 * method and response class. sendCommonMtopData reads these getters to configure an MtopRequest
 * and its RemoteBusiness, and stores the object itself as the request context.
 */
package com.tmall.android.dai.internal.datachannel;

import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;

public class MtopApi {
    private String apiName;
    private String version;
    private boolean needEcode;
    private boolean needSession;
    private HttpMethod httpMethod = HttpMethod.GET;
    private Map<String, String> params;
    private Class<?> responseClass;
    /**
     * Login UI on and Wua off; no setter changes either, so every instance keeps these values.
     */
    private boolean showLoginUI = true;
    private boolean useWua = false;

    public MtopApi(String apiName, String version, boolean needEcode, boolean needSession, Map<String, String> params, Class<?> responseClass) {
        // The six-argument form fixes the method at GET.
        this(apiName, version, needEcode, needSession, params, responseClass, HttpMethod.GET);
    }

    public MtopApi(String apiName, String version, boolean needEcode, boolean needSession, Map<String, String> params, Class<?> responseClass, HttpMethod httpMethod) {
        this.apiName = apiName;
        this.version = version;
        this.needEcode = needEcode;
        this.setNeedSession(needSession);
        this.params = params;
        this.responseClass = responseClass;
        this.httpMethod = httpMethod;
    }

    public String getApiName() {
        return apiName;
    }

    public MethodEnum getMethodEnum() {
        // Checked before the switch because switching on a null enum throws NullPointerException;
        // null and any constant not listed below map to GET.
        if (httpMethod == null) {
            return MethodEnum.GET;
        }
        switch (httpMethod) {
            case GET:
                return MethodEnum.GET;
            case POST:
                return MethodEnum.POST;
            case HEAD:
                return MethodEnum.HEAD;
            case PATCH:
                return MethodEnum.PATCH;
            default:
                return MethodEnum.GET;
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNeedEcode() {
        return needEcode;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }

    public boolean isShowLoginUI() {
        return showLoginUI;
    }

    public boolean isUseWua() {
        return useWua;
    }

}
