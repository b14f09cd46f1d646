package com.alibaba.triver.kit.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.taobao.orange.OrangeConfig;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's kit helpers (short names of older versions lead to the
 * full ones: h to dip2px, x to getStatusBarHeight, k to getSystemProperty, R to parseColor, g to
 * commitClickEvent, L to isDebug): the status bar height, a system property,
 * dp to px, a page's url, the apps whose favor animation is their own or shows their logo or
 * name (remote config group "triver_common_config", comma-separated app ids), and the click events of a page's controls (to the usage tracker).
 */
public class CommonUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The value of an android system property, or "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The page's url, or "" without a page. */
    public static String getPageUrl(Page page) {
        return page == null || page.getPageUri() == null ? "" : page.getPageUri();
    }

    /** Sends the click of a control of the page, with the app id and the given pairs. */
    @SafeVarargs
    public static void commitClickEvent(Page page, String controlName, Pair<String, String>... pairs) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_MiniApp", controlName);
        if (page != null && page.getApp() != null) {
            builder.setProperty("miniapp_id", page.getApp().getAppId());
        }
        if (pairs != null) {
            for (Pair<String, String> pair : pairs) {
                builder.setProperty(pair.first, pair.second);
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static boolean inList(String key, String appId) {
        if (appId == null) {
            return false;
        }
        String list = OrangeConfig.getInstance().getConfig("triver_common_config", key, "");
        for (String id : list.split(",")) {
            if (appId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean useCustomLottie(String appId) {
        return inList("customLottieApps", appId);
    }

    public static boolean isLottieLogoEnabled(String appId) {
        return inList("lottieLogoApps", appId);
    }

    public static boolean isLottieAppNameEnabled(String appId) {
        return inList("lottieAppNameApps", appId);
    }

    private static final Map<String, String> sProxyUrls = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> sFavorStates = new ConcurrentHashMap<>();

    public static int h(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int x(Context context) {
        return getStatusBarHeight(context);
    }

    public static String k(String key) {
        return getSystemProperty(key);
    }

    /** The colour of "#rrggbb" or "#aarrggbb", or 0 when it is not one. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int R(String color) {
        return parseColor(color);
    }

    public static void g(Page page, String controlName, Pair<String, String> pair) {
        commitClickEvent(page, controlName, pair);
    }

    /** Sends the click of a control of the page; the pairs' values go as their text. */
    @SafeVarargs
    public static void trackClick(Page page, String controlName, Pair<String, ?>... pairs) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_MiniApp", controlName);
        if (page != null && page.getApp() != null) {
            builder.setProperty("miniapp_id", page.getApp().getAppId());
        }
        if (pairs != null) {
            for (Pair<String, ?> pair : pairs) {
                builder.setProperty(pair.first, String.valueOf(pair.second));
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /** Sends the exposure of a control of the app (its name and view id), with the pairs. */
    @SafeVarargs
    public static void U(TinyApp app, View view, String controlName, String viewId, Pair<String, String>... pairs) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(controlName);
        builder.setEventPage("Page_MiniApp");
        builder.setProperty("viewId", viewId);
        if (app != null) {
            builder.setProperty("miniapp_id", app.getAppId());
        }
        if (pairs != null) {
            for (Pair<String, String> pair : pairs) {
                builder.setProperty(pair.first, pair.second);
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /** The page a feedback or helper page is opened from: its url. */
    public static String getFromPage(Page page) {
        return getPageUrl(page);
    }

    /** The app's id and start parameters as JSON text. */
    public static String getAppInfo(App app) {
        JSONObject info = new JSONObject();
        if (app != null) {
            info.put("appId", app.getAppId());
            if (app.getStartParams() != null) {
                JSONObject params = new JSONObject();
                for (String key : app.getStartParams().keySet()) {
                    params.put(key, String.valueOf(app.getStartParams().get(key)));
                }
                info.put("startParams", params);
            }
        }
        return info.toJSONString();
    }

    /** Whether the start parameters open the app in debug mode ("isDebug" true). */
    public static boolean isDebug(android.os.Bundle startParams) {
        return startParams != null && "true".equals(String.valueOf(startParams.get("isDebug")));
    }

    public static boolean L(android.os.Bundle startParams) {
        return isDebug(startParams);
    }

    /** The proxy url set for an app's debugging, or null. */
    public static String getProxyUrl(String appId) {
        return appId == null ? null : sProxyUrls.get(appId);
    }

    /** Sets (or with null clears) the proxy url of an app's debugging. */
    public static void setProxyUrl(String appId, String url) {
        if (appId == null) {
            return;
        }
        if (url == null) {
            sProxyUrls.remove(appId);
        } else {
            sProxyUrls.put(appId, url);
        }
    }

    public static boolean isValidAppId(String appId) {
        return !TextUtils.isEmpty(appId) && TextUtils.isDigitsOnly(appId);
    }

    /** Whether the app's info is kept on the device (plain: no app-info store is present). */
    public static boolean isAppInfoCached(Context context, String appId) {
        return false;
    }

    /** Fetches the app's info ahead of its start (plain: no app-info store is present). */
    public static void preloadAppInfo(Context context, String appId) {
    }

    public static boolean isFeedbackDisabled(String appId) {
        return inList("feedbackDisabledApps", appId);
    }

    public static boolean isFloatingInfoEnabled(String appId) {
        return inList("floatingInfoApps", appId);
    }

    /** Keeps whether the user follows the app. */
    public static void setFavorState(TinyApp app, boolean favored) {
        if (app != null && app.getAppId() != null) {
            sFavorStates.put(app.getAppId(), favored);
        }
    }

    /** Tells the app's windows (local broadcast "wml_broadcast_update_favor") that its follow changed. */
    public static void notifyFollowChanged(TinyApp app, boolean favored) {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        if (app == null || environment == null || environment.getApplicationContext() == null) {
            return;
        }
        Intent intent = new Intent("wml_broadcast_update_favor");
        intent.putExtra("appId", app.getAppId());
        intent.putExtra("isFavored", favored);
        LocalBroadcastManager.getInstance(environment.getApplicationContext()).sendBroadcast(intent);
    }

    /** Whether shops show the simple loading page (remote switch "shopSimpleLoading"). */
    public static boolean Q() {
        return "true".equals(OrangeConfig.getInstance().getConfig("triver_common_config", "shopSimpleLoading", "false"));
    }

    /** A name made safe for a file name (URL-encoded, so "/" and ":" never appear); null gives "". */
    public static String encodeFileName(String name) {
        if (name == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return String.valueOf(name.hashCode());
        }
    }

    /** The file path behind a content or file address; null where the resolver knows none. */
    public static String getRealPathFromUri(Context context, android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        android.database.Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** True for an app run from a mini-app package (it has the package's model), false for a plain web page's. */
    public static boolean isTinyApp(App app) {
        return app != null && app.getData(com.alibaba.ariver.resource.api.models.AppModel.class) != null;
    }

    /** Whether an app's background refresh of its info is skipped: a debug launch runs its own package. */
    public static boolean shouldSkipAsyncUpdate(android.os.Bundle startParams) {
        return isDebug(startParams);
    }

    /** Whether every message between the page and the worker is logged (remote switch, off unless set). */
    public static boolean isMessageChannelLogOpen() {
        return "true".equals(com.taobao.orange.OrangeConfig.getInstance().getConfig("triver_common_config", "messageChannelLog", "false"));
    }

    /** The frame type an app was started with (its "frameType" start parameter), or null. */
    public static String getFrameType(App app) {
        return app == null || app.getStartParams() == null ? null : app.getStartParams().getString("frameType");
    }
}
