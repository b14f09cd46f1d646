/** Stand-in for the on-device AI SDK's JsonUtil: writes an object as JSON text and reads it back (null gives null). */
package com.tmall.android.dai.internal.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    public static String toJson(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }

    /** The JSON text read as the class; null for null text or text that does not parse. */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
