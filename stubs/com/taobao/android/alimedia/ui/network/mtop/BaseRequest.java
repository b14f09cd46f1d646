/*
 * Each non-null public instance field declared by a subclass goes into both the JSON data and
 * dataParams, while BaseRequest's own fields are skipped.
 */
package com.taobao.android.alimedia.ui.network.mtop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import mtopsdk.mtop.domain.MtopRequest;

/**
 * Stand-in for the video-effects library's gateway request: a subclass names the API and version
 * and its other public fields become the request's parameters.
 */
public class BaseRequest {
    public String API_NAME;
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public boolean post = false;
    public boolean wua = false;

    public MtopRequest toMtopRequest() {
        MtopRequest request = new MtopRequest();
        request.setApiName(API_NAME);
        request.setVersion(VERSION);
        request.setNeedEcode(NEED_ECODE);
        request.setNeedSession(NEED_SESSION);
        JSONObject data = new JSONObject();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getDeclaringClass() == BaseRequest.class) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    data.put(field.getName(), value);
                    request.dataParams.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        request.setData(JSON.toJSONString(data));
        return request;
    }
}
