/*
 * Lets the host see the raw card array before parsing starts.
 */
package com.taobao.liquid.layout.callback;

import com.alibaba.fastjson.JSONArray;

public interface EngineLifeCycleCallback {
    /**
     * 在解析传入的卡片数据之前触发
     */
    void onSetData(JSONArray json);
}
