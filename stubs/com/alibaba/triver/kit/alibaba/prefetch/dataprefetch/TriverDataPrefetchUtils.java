package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import android.os.Bundle;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the mini-app container's data-prefetch helper: fills the placeholders of a
 * prefetch's parameters and makes the cache key of each kind of prefetch. A placeholder is a text
 * value "${name}", filled with the start parameter of that name (the whole value is replaced by
 * the parameter's text); one whose parameter the launch lacks stays, and the parameters then count
 * as failed. Objects inside are filled the same way; null stays null. A key joins the kind, the
 * request's names and its parameters written with their fields in name order, so the same request
 * gives the same key however its fields were ordered.
 */
public class TriverDataPrefetchUtils {

    private static final Pattern PLACEHOLDER = Pattern.compile("^\\$\\{([^}]+)}$");

    public static JSONObject evaluateExpressions(JSONObject params, Bundle startParams, AppModel appModel, AppNode app) {
        if (params == null) {
            return null;
        }
        JSONObject filled = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            filled.put(entry.getKey(), fill(entry.getValue(), startParams, appModel, app));
        }
        return filled;
    }

    private static Object fill(Object value, Bundle startParams, AppModel appModel, AppNode app) {
        if (value instanceof JSONObject) {
            return evaluateExpressions((JSONObject) value, startParams, appModel, app);
        }
        if (value instanceof String && startParams != null) {
            Matcher matcher = PLACEHOLDER.matcher((String) value);
            if (matcher.matches() && startParams.containsKey(matcher.group(1))) {
                return String.valueOf(startParams.get(matcher.group(1)));
            }
        }
        return value;
    }

    /** Whether a placeholder of the parameters is still unfilled. */
    public static boolean isEvaluateFailed(JSONObject params) {
        if (params == null) {
            return false;
        }
        for (Object value : params.values()) {
            if (value instanceof JSONObject ? isEvaluateFailed((JSONObject) value)
                    : value instanceof String && PLACEHOLDER.matcher((String) value).matches()) {
                return true;
            }
        }
        return false;
    }

    public static String buildMtopCacheKey(String api, String v, JSONObject data, JSONObject headers, JSONObject querys) {
        return key("mtop", api, v, data, headers, querys);
    }

    public static String buildTopCacheKey(String api, JSONObject data) {
        return key("top", api, data);
    }

    public static String buildHttpCacheKey(String url, JSONObject headers, String method, JSONObject data, String dataType) {
        return key("http", url, headers, method, data, dataType);
    }

    public static String buildCloudAppCacheKey(String path, String method, String cloudAppId, String env,
                                               JSONObject queryParams, JSONObject headers, JSONObject body) {
        return key("cloudApp", path, method, cloudAppId, env, queryParams, headers, body);
    }

    public static String buildCloudFuncCacheKey(String name, String function, String env, JSONObject data) {
        return key("cloudFunc", name, function, env, data);
    }

    private static String key(Object... parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            if (key.length() > 0) {
                key.append('|');
            }
            key.append(part instanceof JSONObject ? ordered((JSONObject) part).toString() : String.valueOf(part));
        }
        return key.toString();
    }

    private static Object ordered(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> sorted = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                sorted.put(entry.getKey(), ordered(entry.getValue()));
            }
            return sorted;
        }
        if (value instanceof JSONArray) {
            JSONArray list = new JSONArray();
            for (Object item : (JSONArray) value) {
                list.add(ordered(item));
            }
            return list;
        }
        return value;
    }
}
