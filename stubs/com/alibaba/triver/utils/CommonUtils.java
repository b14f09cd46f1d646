package com.alibaba.triver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the mini-app container's common helpers: the device grades a device-info proxy
 * answers with (by ordinal), which feedback page the container opens, and the favor tips and the
 * app lists they depend on (remote config group "triver_common_config"; lists are comma-separated
 * app ids), and a page's window settings read from its start parameters (the mini-app window
 * keys: titleColor, backgroundImageUrl, pageTag, navigationBarTextStyle, defaultTitle,
 * titleBarColor, navigationBarForceEnable, transparentTitle, showTitleBar, showAppName,
 * showLogo); the remote switches of the title bar and its menus and of the drawable cache, and
 * the spm of a page or of a mini-app link, and the screen's size; whether local debugging of a
 * mini-app package is allowed (remote switch "enableLocalDebug", off) and whether a failed framework
 * update fails only a launch that checked it (remote switch "appxCheckFailOnlyWhenChecked", off);
 * the longest age of stored app info before a background refresh (remote "maxAsyncTime", 1800 s).
 */
public class CommonUtils {

    public enum DeviceLevel {
        Level0, Level1, Level2, Level3, Level4, Level5, UNKNOWN
    }

    /** Whether feedback opens the web feedback page rather than the feedback mini-app (remote switch). */
    public static boolean h0() {
        return "true".equals(OrangeConfig.getInstance().getConfig("triver_common_config", "useH5Feedback", "false"));
    }

    private static String config(String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig("triver_common_config", key, defaultValue);
    }

    private static boolean inList(String key, String appId) {
        if (appId == null) {
            return false;
        }
        for (String id : config(key, "").split(",")) {
            if (appId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHomeSubscribeTabApp(String appId) {
        return inList("homeSubscribeTabApps", appId);
    }

    public static boolean isMyTaobaoFavorApp(String appId) {
        return inList("myFavorTabApps", appId);
    }

    /** The title and subtitle of the tip after following an app of the home subscribe tab. */
    public static Pair<String, String> getHomeSubscribeFavorTip() {
        return new Pair<>(config("homeSubscribeFavorTitle", "订阅成功"), config("homeSubscribeFavorSubtitle", "可在首页订阅中找到"));
    }

    /** The title and subtitle of the tip after following an app. */
    public static Pair<String, String> getFavorSuccessTip() {
        return new Pair<>(config("favorSuccessTitle", "关注成功"), config("favorSuccessSubtitle", "可在我的关注中找到"));
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the favor tip text comes from the server's answer rather than the app's own. */
    public static boolean isFavorTipFromServerEnabled() {
        return "true".equals(config("favorTipFromServer", "false"));
    }

    public static WindowInfoModel parseWindowInfo(Bundle startParams) {
        WindowInfoModel model = new WindowInfoModel();
        if (startParams == null) {
            return model;
        }
        model.a = startParams.getString("titleColor");
        model.b = startParams.getString("backgroundImageUrl");
        model.c = startParams.getString("pageTag");
        model.d = startParams.getString("navigationBarTextStyle");
        model.e = startParams.getString("defaultTitle");
        model.f = startParams.getString("titleBarColor");
        model.g = "true".equals(startParams.getString("navigationBarForceEnable"));
        model.h = "always".equals(startParams.getString("transparentTitle"));
        model.i = !"false".equals(startParams.getString("showTitleBar"));
        model.j = "true".equals(startParams.getString("showAppName"));
        String showLogo = startParams.getString("showLogo");
        model.k = showLogo == null ? null : Boolean.valueOf("true".equals(showLogo));
        return model;
    }

    private static boolean on(String key) {
        return "true".equals(config(key, "false"));
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /** The spm a page was opened with (its start parameters' "spm"), or "". */
    public static String getSpm(Context context, Page page) {
        if (page == null || page.getStartParams() == null) {
            return "";
        }
        String spm = page.getStartParams().getString("spm");
        return spm == null ? "" : spm;
    }

    /** The spm of a mini-app link: its "spm" query parameter, or "" when it has none. */
    public static String getSpm(Context context, String url) {
        if (url == null) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String spm = uri.isHierarchical() ? uri.getQueryParameter("spm") : null;
        return spm == null ? "" : spm;
    }

    public static String getFavorParams(Activity activity, Page page) {
        return getSpm(activity, page);
    }

    public static long getPromotionCloseInterval() {
        try {
            return Long.parseLong(config("promotionCloseInterval", "86400000"));
        } catch (NumberFormatException e) {
            return 86400000L;
        }
    }

    public static String getRecentlyMoreUrl() {
        return config("recentlyMoreUrl", "");
    }

    public static boolean isServiceAccountEnabled() {
        return !on("serviceAccountDisabled");
    }

    /** Whether the auth-setting menu item is never offered. */
    public static boolean q() {
        return on("authSettingMenuDisabled");
    }

    /** Whether back always leaves the app, whatever the page answers. */
    public static boolean x0() {
        return on("backPreventDisabled");
    }

    public static boolean isDirectExitDisabled() {
        return on("directExitDisabled");
    }

    public static boolean isFollowBarDisabled() {
        return on("followBarDisabled");
    }

    public static boolean isMiaoBiDisabled() {
        return on("miaoBiDisabled");
    }

    public static boolean isZsUserHelperEnabled() {
        return on("zsUserHelperEnabled");
    }

    public static boolean isRecentlyApiAllowed() {
        return on("recentlyApiAllowed");
    }

    public static boolean isRecentlyApiEnabled() {
        return on("recentlyApiEnabled");
    }

    public static boolean isStartParamsSubBizTypePreferred() {
        return on("startParamsSubBizTypePreferred");
    }

    public static boolean shouldMoveTaskToBack(App app) {
        return on("moveTaskToBackOnExit");
    }

    public static boolean J(App app) {
        return shouldMoveTaskToBack(app);
    }

    /** Whether the container's drawable cache is switched off (remote switch, off by default). */
    public static boolean isCacheDisabled() {
        return "true".equals(OrangeConfig.getInstance().getConfig("triver_common_config", "disableCache", "false"));
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }
    /**
     * A url made whole: one that starts with "//" takes https, and a relative one is resolved
     * against base when a base is given.
     */
    public static String normalizeUrl(String base, String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        if (base != null && !android.net.Uri.parse(trimmed).isAbsolute()) {
            return java.net.URI.create(base).resolve(trimmed).toString();
        }
        return trimmed;
    }

    /** Reports a shop or item event of an app through the usage-tracking proxy, when one is set. */
    public static void reportEvent(String eventId, String appId, String shopId, String itemId) {
        com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy monitor =
                com.alibaba.ariver.kernel.common.RVProxy.get(com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy.class);
        if (monitor == null) {
            return;
        }
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("miniapp_id", appId);
        params.put("shopId", shopId);
        params.put("itemId", itemId);
        monitor.customAdvance("2101", "Page_MiniApp", eventId, null, null, params);
    }

    /** Whether the remote-log bridge is switched off (remote switch "disableRemoteLog"). */
    public static boolean u() {
        return "true".equals(config("disableRemoteLog", "false"));
    }

    /** Whether the analyzer's float ball is shown over every mini app (remote switch "enableFloatView"). */
    public static boolean isFloatViewEnabled() {
        return "true".equals(config("enableFloatView", "false"));
    }

    /** Whether the analyzer's float ball is shown because the app's debug settings ask for it ("enableFloatViewConfig"). */
    public static boolean isFloatViewConfigEnabled() {
        return "true".equals(config("enableFloatViewConfig", "false"));
    }

    public static boolean e0() {
        return "true".equals(config("enableLocalDebug", "false"));
    }

    public static boolean j() {
        return "true".equals(config("appxCheckFailOnlyWhenChecked", "false"));
    }

    /** The longest age, in seconds, of an app's stored info before it is refreshed in the background ("maxAsyncTime", 1800). */
    public static long getMaxAsyncTime() {
        try {
            return Long.parseLong(config("maxAsyncTime", "1800"));
        } catch (NumberFormatException e) {
            return 1800L;
        }
    }

    /** Whether the program is a debuggable build (the mini-app framework's hot change is only for such builds). */
    public static boolean y0() {
        android.content.Context context = com.alibaba.ariver.kernel.common.utils.ProcessUtils.getContext();
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the mini-app framework is kept out of the shared package pool (never here). */
    public static boolean k() {
        return false;
    }

    /** Whether a page of the app may take a preloaded page renderer (remote switch "enableRenderPreload", on). */
    public static boolean isRenderPreloadAllowed(String appId) {
        return appId != null && "true".equals(config("enableRenderPreload", "true"));
    }

    /** The id of the app, or null without one. */
    public static String getAppId(App app) {
        return app != null ? app.getAppId() : null;
    }
}
