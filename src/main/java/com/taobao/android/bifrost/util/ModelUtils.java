/*
 * Converts fastjson arrays and objects into typed lists and maps through an EntryConverter. Null
 * input returns an empty collection, and entries the converter rejects are dropped without a log.
 */
package com.taobao.android.bifrost.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModelUtils {
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static <T> ArrayList<T> convertJSONArray(JSONArray in,
                                                    EntryConverter<T> transFunc) {
        if (in == null) {
            return new ArrayList<T>();
        }
        // Capacity is set to the input size, though skipped elements can leave the result shorter.
        ArrayList<T> out = new ArrayList<T>(in.size());
        for (Object o : in) {
            T obj = null;
            try {
                // Any Throwable from the converter, or a null result, drops the element. For
                // example, [1, "x", 3] with a converter that parses integers gives [1, 3].
                obj = transFunc.convert(o);
            } catch (Throwable e) {
                // 此地方已经兼容了数组元素的类型不对的情况 Log已经避免
            }
            if (obj != null) {
                out.add(obj);
            }
        }
        return out;
    }

    public static <V> HashMap<String, V> convertJSONObject(JSONObject in,
                                                           EntryConverter<V> valueTransFunc) {
        if (in == null) {
            return new HashMap<String, V>();
        }
        HashMap<String, V> out = new HashMap<String, V>();
        Set<Map.Entry<String, Object>> set = in.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = null;
            V value = null;
            try {
                key = entry.getKey();
                value = valueTransFunc.convert(entry.getValue());
            } catch (Throwable e) {
                // 此地方已经兼容了对象元素的类型不对的情况 Log已经避免
            }
            // Keys whose converted value is null or whose conversion threw are left out of the
            // map.
            if (value != null) {
                out.put(key, value);
            }
        }
        return out;
    }
}
