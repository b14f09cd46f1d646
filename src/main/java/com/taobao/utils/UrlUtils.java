/*
 * Extracts single query-string values from a URL. getQueryValue takes the text after '?',
 * parseQuery splits it into key/value pairs in a JSONObject, and the value is read back trimmed.
 * hasQueryValue builds on getQueryValue. No URL decoding is done.
 */
package com.taobao.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlUtils {
    public static boolean hasQueryValue(String url,String key) {
        String value = getQueryValue(url,key);
        // A key present with an empty value, as in "id=", counts as absent here.
        if (!TextUtils.isEmpty(value)) {
            return true;
        }else {
            return false;
        }
    }

    private static JSONObject parseQuery(String query) {
        JSONObject params = new JSONObject();
        if (TextUtils.isEmpty(query)) {
            return params;
        }else {
            // Empty segments from "&&" or a trailing "&" are skipped. A duplicate key overwrites
            // the earlier one, so the last occurrence wins.
            String[] querys = query.split("&");
            for(String q:querys) {
                if(TextUtils.isEmpty(q)) {
                    continue;
                }
                // The limit of 2 keeps '=' inside values, so "x=a=b" maps x to "a=b". Segments
                // with no '=' are dropped.
                String[] kv = q.split("=",2);
                if (kv.length>1) {
                    try {
                        params.put(kv[0], kv[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return params;
    }

    public static String getQueryValue(String url,String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }else {
            String q=null;
            // A '?' at index 0 is ignored. Only the text between the first and second '?' is used,
            // and any '#' fragment stays part of the last value.
            if(url.indexOf("?")>0) {
                String[] uestarr = url.split("\\?");
                if (uestarr.length>1&&uestarr[1]!=null) {
                    q = uestarr[1];
                }
            }
            if (q!=null) {
                JSONObject params = parseQuery(q);
                // isNull is true for missing keys, so an absent key falls through to the
                // empty-string return.
                if (params!=null&&!params.isNull(key)) {
                    try {
                        return params.get(key).toString().trim();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        }
    }
}
