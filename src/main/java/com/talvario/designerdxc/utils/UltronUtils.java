/*
 * Reads nested nodes from an Ultron-style JSON response and returns null instead of throwing when
 * any level is absent or is not an object.
 */
package com.talvario.designerdxc.utils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public class UltronUtils {


    /**
     * 利用json获取ultron中,采用global:* 请求的节点数据
     * @param data  "data": {"global":{ *数据 }
     */
    @Nullable
    public static JSONObject getGlobalObject(JSONObject data, String key) {
        try {
            // A missing level makes the next call fail on null, and a value that is not an object
            // fails conversion. The catch turns both of these, and a null data argument, into
            // null.
            return data.getJSONObject("data").getJSONObject("global").getJSONObject(key);
        }catch (Exception e){
            return null;
        }
    }


    /**
     * 利用json获取ultron中,data节点下指定key的fields数据
     * @param data  "data": {"data":{ key: {"fields": *数据 } }
     */
    @Nullable
    public static JSONObject getFieldsObject(JSONObject data, String key) {
        try {
            // For {"data":{"data":{"k":{"fields":{...}}}}} with key "k", this returns the inner
            // fields object.
            return data.getJSONObject("data").getJSONObject("data").getJSONObject(key).getJSONObject("fields");
        }catch (Exception e){
            return null;
        }
    }
}
