package com.taobao.android.bifrost.protocal.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON helpers of the request layer.
 */
public class JsonUtils {

    /**
     * The map as a JSON object string; null or an empty map gives "{}".
     */
    public static String map2JsonString(Map map) {
        if (map == null || map.isEmpty()) {
            return "{}";
        }
        return JSON.toJSONString(map);
    }
}
