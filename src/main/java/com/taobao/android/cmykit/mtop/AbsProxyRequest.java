/*
 * Base for request objects passed to DataRepository. Subclasses supply the API name and ms code,
 * while the base holds a version of 1.0, a fastjson parameter map and a start code that
 * DataRepository uses to build alarm codes.
 */
package com.taobao.android.cmykit.mtop;

import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 提供给外部使用的基础参数
 * 供外部使用
 */
public abstract class AbsProxyRequest implements IMTOPDataObject {

    public abstract String getMSCode();

    public abstract String getApiName();

    private String apiVersion = "1.0";

    public JSONObject paramMap = new JSONObject();

    /**
     * Zero turns off DataRepository's alarms; otherwise alarm codes are this value plus 1, 2 or 3.
     */
    private int utStartCode;

    public void setUtStartCode(int utCode) {
        this.utStartCode = utCode;
    }

    public int getUtStartCode() {
        return this.utStartCode;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public JSONObject getParamMap() {
        return paramMap;
    }

}
