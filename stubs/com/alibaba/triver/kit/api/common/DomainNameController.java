package com.alibaba.triver.kit.api.common;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app container's domain checker, which tells whether an address a mini app
 * (or one of its plugins, or a page) hands to the container may be used. The container's list of
 * trusted domains comes from its server, which is not present, so an address counts as trusted
 * when it is a secure (https, or wss for a websocket) address with a host, and never otherwise.
 */
public class DomainNameController {

    public static boolean isDomainAllowedForApp(String url, App app, String pluginId) {
        return isSecure(url);
    }

    public static boolean isDomainAllowed(String url, Page page, String appxDomain) {
        return isSecure(url);
    }

    private static boolean isSecure(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return ("https".equalsIgnoreCase(uri.getScheme()) || "wss".equalsIgnoreCase(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
