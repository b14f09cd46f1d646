/*
 * Static helpers for request parameters: a null-tolerant empty check, Base64 encoding on one line,
 * reading a name from identity JSON, and conversions between maps, strings and org.json objects.
 * The conversions return a usable value instead of throwing: unparsable JSON becomes an empty
 * object, and a null map becomes an empty string.
 */
package com.alibaba.security.rp.scanface.util;

import android.util.Base64;
import android.util.Log;

import com.alibaba.security.rp.scanface.beans.StepParams;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtils {

    public static StepParams getLivenessInputParams(String stepParamsJson) {
        return new StepParams();
    }

    /**
     * Null, empty or invalid JSON gives null; a valid object without "name" gives the empty
     * string.
     */
    public static String getUserName(String jsonStr) {

        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return jsonObject.optString("name");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }

    public static String toBase64String(byte[] content) {
        if (content == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no trailing newline; null input gives ""
        // instead of throwing.
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }

    public static JSONObject toJsonObject(String content) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            // Malformed text yields an empty object, so callers cannot tell it apart from "{}".
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static String toJsonString(Map map) {
        JSONObject jsonObject = toJsonObject(map);
        // Null only when the map itself was null.
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.toString();
    }

    public static JSONObject toJsonObject(Map map) {
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>) map.entrySet())) {
            String key = entry.getKey();
            Object val = entry.getValue();
            try {
                // An entry that put rejects, such as a non-finite Double, is logged and skipped
                // while the remaining entries are still copied.
                jsonObject.put(key, val);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", "[toJsonString]" + e.getMessage());
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
