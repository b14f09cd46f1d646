/** Stand-in for the on-device AI SDK's JsonUtil: writes an object as JSON text (null gives null). */
package com.tmall.android.dai.internal.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    public static String toJson(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }
}
