package com.alibaba.triver.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app container's page helpers: a page path without leading "/" or query,
 * whether a url is the app's home page or one of its tabs, a page's url (a), and an event sent to
 * a page (plain: no engine runs the page's script, so it reaches none).
 */
public class PageUtils {

    public static String normalizePagePath(String path) {
        if (path == null) {
            return "";
        }
        String normalized = path;
        int query = normalized.indexOf('?');
        if (query >= 0) {
            normalized = normalized.substring(0, query);
        }
        while (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        return normalized;
    }

    public static boolean isHomePage(AppConfigModel config, String pageUrl) {
        if (config == null || config.getPages() == null || config.getPages().isEmpty()) {
            return false;
        }
        return TextUtils.equals(normalizePagePath(config.getPages().get(0)), normalizePagePath(UrlUtils.getHash(pageUrl)));
    }

    public static boolean isTabBarPage(TabBarModel tabBar, String pageUrl) {
        if (tabBar == null || tabBar.getItems() == null) {
            return false;
        }
        String page = normalizePagePath(UrlUtils.getHash(pageUrl));
        for (TabBarItemModel item : tabBar.getItems()) {
            if (item != null && TextUtils.equals(normalizePagePath(item.getUrl()), page)) {
                return true;
            }
        }
        return false;
    }

    public static String a(Page page) {
        return page == null ? null : page.getPageURI();
    }

    public static void sendEventToPage(Page page, String event, Bundle params) {
        if (page == null || page.getRender() == null) {
            return;
        }
        JSONObject data = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                data.put(key, params.get(key));
            }
        }
        com.alibaba.ariver.engine.api.EngineUtils.sendToRender(page.getRender(), null, event, data, null);
    }
}
