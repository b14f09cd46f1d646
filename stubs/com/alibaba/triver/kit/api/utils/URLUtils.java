package com.alibaba.triver.kit.api.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's URL helpers: a(url) gives the query parameters of an
 * address (name to first value; empty for a null or unparsable address).
 */
public class URLUtils {

    public static Map<String, String> a(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            params.clear();
        }
        return params;
    }
}
