package com.alibaba.triver.kit.api.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the mini-app container's helpers: messages to the user, what a mini-app link
 * carries (its app id in "_ariver_appid", its switches in its query) and the trace id of the
 * start parameters; the about and auth-setting pages and the pages whose menu is limited (remote
 * config group "triver_common_config", comma-separated url prefixes), and whether this is the
 * main process, and whether an app's addresses are checked against trusted domains (always);
 * whether a page is its app's first page.
 */
public class TRiverUtils {

    /** Shows a short message on the main thread's toast. */
    public static void showMessage(String message) {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        if (environment != null && environment.getApplicationContext() != null) {
            Toast.makeText(environment.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The trace id the start parameters carry, or null. */
    public static String getStartParamsTraceId(Bundle startParams) {
        return startParams == null ? null : startParams.getString("traceId");
    }

    /** Whether the link opens a mini-app: it names one in "_ariver_appid". */
    public static boolean K(Uri uri) {
        return uri != null && uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("_ariver_appid"));
    }

    /** The mini-app id of the link, or null. */
    public static String e(Uri uri) {
        return uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("_ariver_appid");
    }

    /** Whether the link asks for the performance log ("_performance_log=true"). */
    public static boolean E(Uri uri) {
        return "true".equals(uri.getQueryParameter("_performance_log"));
    }

    /** Whether the link is a windmill (wml) app link: it carries "_wml_code". */
    public static boolean O(Uri uri) {
        return !TextUtils.isEmpty(uri.getQueryParameter("_wml_code"));
    }

    /** Whether the link came from an afc open link: it carries "afc_id". */
    public static boolean F(Uri uri) {
        return !TextUtils.isEmpty(uri.getQueryParameter("afc_id"));
    }

    private static String config(String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig("triver_common_config", key, defaultValue);
    }

    private static boolean startsWithAny(String key, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String prefix : config(key, "").split(",")) {
            if (!TextUtils.isEmpty(prefix.trim()) && url.startsWith(prefix.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the page offers the auth-setting menu item (s is the same). */
    public static boolean isAuthMenuPage(String pageUrl) {
        return startsWithAny("authMenuPages", pageUrl);
    }

    public static boolean s(String pageUrl) {
        return isAuthMenuPage(pageUrl);
    }

    /** Whether the page hides its menu items but back and home (t is the same). */
    public static boolean isMenuHiddenPage(String pageUrl) {
        return startsWithAny("menuHiddenPages", pageUrl);
    }

    public static boolean t(String pageUrl) {
        return isMenuHiddenPage(pageUrl);
    }

    public static String getAboutUrl() {
        return config("aboutUrl", "");
    }

    public static String getAuthSettingUrl() {
        return config("authSettingUrl", "");
    }

    /** Whether the link opens the app in the new container ("_new_container=true"). */
    public static boolean isNewContainer(Uri uri) {
        return uri != null && uri.isHierarchical() && "true".equals(uri.getQueryParameter("_new_container"));
    }

    /** Whether the page's url asks for a dark title bar ("_dark_title_bar=true"). */
    public static boolean useDarkTitleBar(String url) {
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() && "true".equals(uri.getQueryParameter("_dark_title_bar"));
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether the page's url opens it on its own, outside the app's page stack ("_independent=true"). */
    public static boolean isIndependentPageUri(String url) {
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() && "true".equals(uri.getQueryParameter("_independent"));
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether this is the app's main process (no ":" sub-process suffix). */
    public static boolean isMainProcess() {
        return com.alibaba.ariver.kernel.common.utils.ProcessUtils.isMainProcess();
    }

    /** Whether the app is a widget: its extend infos name the biz type "widget". */
    public static boolean isWidget(com.alibaba.ariver.resource.api.models.AppModel appModel) {
        return appModel != null && appModel.getExtendInfos() != null
                && "widget".equalsIgnoreCase(appModel.getExtendInfos().getString("bizType"));
    }
    /** Whether the addresses a mini app hands over are checked against trusted domains: for every app. */
    public static boolean needCheckDomain(com.alibaba.ariver.app.api.App app) {
        return app != null;
    }

    /** Whether the page is its app's first page (the one at index 0; a page of no app is not). */
    public static boolean C(com.alibaba.ariver.app.api.Page page) {
        if (page == null || page.getApp() == null) {
            return false;
        }
        return page.getApp().getChildCount() == 0 || page.getApp().getPageByIndex(0) == page;
    }

    /** Whether a resource package is usable for a job of the given name: it is there and holds files. */
    public static boolean U(com.alibaba.ariver.resource.api.content.ResourcePackage resourcePackage, String scene) {
        return resourcePackage != null && resourcePackage.count() > 0;
    }

    /** The page's app, or null. */
    public static com.alibaba.ariver.app.api.App d(com.alibaba.ariver.app.api.Page page) {
        return page == null ? null : page.getApp();
    }

    /** The context id of an app's remote logs: its start token. */
    public static String getLogContext(com.alibaba.ariver.app.api.App app) {
        return app == null ? "" : String.valueOf(app.getStartToken());
    }

    /** The context id of a page's remote logs: its app's start token. */
    public static String getLogContext(com.alibaba.ariver.app.api.Page page) {
        return getLogContext(page == null ? null : page.getApp());
    }

    /** The start token that start parameters carry ("startToken"), as text ("" when none). */
    public static String getStartToken(Bundle startParams) {
        return startParams == null ? "" : String.valueOf(startParams.get("startToken") == null ? "" : startParams.get("startToken"));
    }

    /** The start token of a page's app, as text. */
    public static String getPageStartToken(com.alibaba.ariver.app.api.Page page) {
        return getLogContext(page);
    }
}
