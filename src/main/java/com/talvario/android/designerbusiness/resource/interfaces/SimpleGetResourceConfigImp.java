/*
 * Implements every callback with an empty body, so a caller can subclass it and override only the
 * outcomes it needs.
 */
package com.talvario.android.designerbusiness.resource.interfaces;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 简单实现IGetResouceConfig接口
 */
public class SimpleGetResourceConfigImp implements IGetResouceConfig {
    @Override
    public void onConfigLoaded(JSONObject jsonObject) {
    }

    @Override
    public void onConfigMapLoaded(Map<String,JSONObject> jsonObject) {
    }

    @Override
    public void onLoadFailed() {
    }
}
