package com.alibaba.triver.kit.api.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the mini-app container's link helpers: debug and widget-preview links, shop
 * links and their query values, and whether an app (by the link it was opened by) is a shop and
 * its shop id.
 */
public class TRiverUrlUtils {

    private static String query(String url, String key) {
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The value of a query parameter of the url, or null. */
    public static String h(String url, String key) {
        return query(url, key);
    }

    /** Whether the url is a debug link (it carries "_debug"). */
    public static boolean p(String url) {
        return !TextUtils.isEmpty(query(url, "_debug"));
    }

    /** Whether a debug link previews a widget ("_debug=widget"). */
    public static boolean l(String url) {
        return "widget".equals(query(url, "_debug"));
    }

    /** Whether the url opens a shop mini-app (it carries "shopId"). */
    public static boolean o(String url) {
        return !TextUtils.isEmpty(query(url, "shopId"));
    }

    /** The shop's navigation value of a shop url (its "sc" parameter), or null. */
    public static String d(String url) {
        return query(url, "sc");
    }

    /** The link an app was opened by: its start url, else its original url ("ori_url"). */
    private static String link(com.alibaba.ariver.app.api.App app) {
        if (app == null) {
            return null;
        }
        if (!TextUtils.isEmpty(app.getStartUrl())) {
            return app.getStartUrl();
        }
        return app.getStartParams() != null ? app.getStartParams().getString("ori_url") : null;
    }

    /** Whether the app is a shop mini-app (its link carries "shopId"). */
    public static boolean isShop(com.alibaba.ariver.app.api.App app) {
        return o(link(app));
    }

    /** The shop id of a shop mini-app's link, or null. */
    public static String getShopId(com.alibaba.ariver.app.api.App app) {
        return query(link(app), "shopId");
    }

    /** Whether the app is a shop mini-app. */
    public static boolean isShopApp(com.alibaba.ariver.app.api.App app) {
        return isShop(app);
    }

    /** The parameters of the link the app was opened by (its query), or null. */
    public static String i(com.alibaba.ariver.app.api.App app) {
        try {
            String link = link(app);
            return link == null ? null : Uri.parse(link).getEncodedQuery();
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether an app's launch is left out of the launch monitor (none is). */
    public static boolean shouldSkipLaunchMonitor(com.alibaba.ariver.app.api.App app) {
        return false;
    }
}
