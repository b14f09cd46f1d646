/*
 * Repackages a request for a single gateway API: getApi names that API, and getParam nests the
 * original request inside the gateway's parameters.
 */
package com.taobao.android.bifrost.protocal.util;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;

import java.util.HashMap;

/**
 * 将请求包装为网关请求
 */
public class CmtRequestHelper {

    public static String getApi() {
        return "mtop.tmall.tac.gateway.execute";
    }

    public static HashMap getParam(IRequestParam reqParam) {
        HashMap param = new HashMap();
        param.put("msCodes", "2019010302");
        HashMap parameterParams = new HashMap();
        if (null != reqParam){
            parameterParams.put("serviceCode", reqParam.getApi());
            parameterParams.put("params", JSONObject.toJSON(reqParam.getParam()));
        }
        // The inner map, holding serviceCode and the JSON-converted parameters, is sent as one
        // string under params; a null reqParam leaves the inner map empty.
        String str = JsonUtils.map2JsonString(parameterParams);
        param.put("params", str);
        return param;
    }
}
