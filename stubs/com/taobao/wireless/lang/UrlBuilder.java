/**
 * Stand-in for the wireless lang library's UrlBuilder: appends URL-encoded query parameters to a
 * URL, before any #fragment.
 */
package com.taobao.wireless.lang;

import android.net.Uri;

public class UrlBuilder {
    private final StringBuilder base;
    private final String fragment;

    public UrlBuilder(String url) {
        String text = url == null ? "" : url;
        int hash = text.indexOf('#');
        base = new StringBuilder(hash < 0 ? text : text.substring(0, hash));
        fragment = hash < 0 ? "" : text.substring(hash);
    }

    public UrlBuilder appendQuery(String key, String value) {
        if (key == null || key.length() == 0) {
            return this;
        }
        base.append(base.indexOf("?") < 0 ? '?' : (base.charAt(base.length() - 1) == '?' || base.charAt(base.length() - 1) == '&' ? "" : "&"));
        base.append(Uri.encode(key)).append('=').append(value == null ? "" : Uri.encode(value));
        return this;
    }

    @Override
    public String toString() {
        return base + fragment;
    }
}
