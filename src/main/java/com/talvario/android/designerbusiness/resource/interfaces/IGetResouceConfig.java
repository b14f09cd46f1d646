/*
 * Callback for loading backend resource configuration, with one method per outcome: a single JSON
 * object, a string-keyed map of JSON objects, or failure.
 */
package com.talvario.android.designerbusiness.resource.interfaces;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 获取后台资源配置的请求回调
 */
public interface IGetResouceConfig {
    /**
     * 数据请求成功回调
     */
    void onConfigLoaded(JSONObject jsonObject);

    void onConfigMapLoaded(Map<String,JSONObject> jsonObject);


    /**
     * 加载数据失败回调
     */
    void onLoadFailed();
}
