/*
 * Mutable IRequestParam holding the api name, version and a raw parameter map.
 */
package com.taobao.android.bifrost.protocal.entity;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 请求参数体
 */
public class RequestParam implements IRequestParam{

    protected int utStartCode;
    protected String api;
    protected String apiVersion;
    protected HashMap param;

    /**
     * 克隆体
     */
    @Override
    public Object clone(){
        RequestParam param = null;
        try {
            // super.clone copies fields shallowly, so the map is cloned as well, letting entries
            // be added to or removed from the copy without touching the original; the values
            // inside the map stay shared.
            param = (RequestParam) super.clone();
            if (getParam() != null) {
                param.setParam((HashMap)getParam().clone());
            }
        }catch(CloneNotSupportedException exception) {
            exception.printStackTrace();
        }
        return param;
    }

    public int getUtStartCode() {
        return utStartCode;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getApiVersion() {
        // An unset or empty version reads as "1.0": null gives "1.0", while "2.0" stays "2.0".
        return TextUtils.isEmpty(apiVersion) ? "1.0" : apiVersion;
    }

    public HashMap getParam() {
        return param;
    }

    public void setParam(HashMap param) {
        this.param = param;
    }
}
