/*
 * Appends one UTF-8 URL-encoded key=value pair to a URL, picking the separator from what the URL
 * already contains.
 */
package com.taobao.android.detail.sdk.utils;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlUtils {
    
    /**
     * @param url base url
     * @return 带上了query的url
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String _url = url.trim();
        if (TextUtils.isEmpty(_url)) {
            return null;
        }
        // A blank key or value returns the trimmed URL unchanged, whereas a blank URL returned
        // null above.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return _url;
        }
        String _key = key.trim();
        String _value = value.trim();
        if (TextUtils.isEmpty(_key) || TextUtils.isEmpty(_value)) {
            return _url;
        }
        StringBuilder builder = new StringBuilder(_url);
        try {
            builder.append(getQuerySeparator(_url))
                .append(URLEncoder.encode(_key, "UTF-8")).append("=")
                .append(URLEncoder.encode(_value, "UTF-8"));
        } catch (Exception e) {
            // 编码失败时返回原来的URL
            return _url;
        }
        return builder.toString();
    }

    /**
     * "a.com/p" gets "?", "a.com/p?x=1" gets "&", and "a.com/p?" or "a.com/p?x=1&" gets nothing
     * since it already ends in a separator; url must be non-empty for charAt.
     */
    private static String getQuerySeparator(String url) {
        char lastChar = url.charAt(url.length() - 1);
        if ('?' == lastChar || '&' == lastChar) {
            return "";
        } else if (url.indexOf("?") >= 0) {
            return "&";
        }
        return "?";
    }
}
