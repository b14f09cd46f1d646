/*
 * Reports failures, timings and click events to two analytics services under the "tmallAndroid"
 * module and the "Page_artisan" page. Failures become AppMonitor alarms with fixed negative error
 * codes, and timings are paired begin and end stat calls. Custom events go to the UT default
 * tracker with event id 19999. Before a click is sent, the private string helpers turn its name
 * into "Page_artisan_Button-<name>".
 */
package com.taobao.android.artisan.utils;

import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;

/**
 * Monitoring and tracking helpers
 *
 */
public final class ArtisanTrackUtils {
    public static final String KEY_POINT_REQUEST = "request";
    /**
     * KEY_POINT_PARSE and KEY_MEASURE_PARSE hold the same string, "parseData".
     */
    public static final String KEY_POINT_PARSE = "parseData";
    public static final String KEY_MEASURE_PARSE = "parseData";
    public static final String KEY_ERROR_CODE_REQUEST_FAILED = "-150";
    public static final String KEY_ERROR_CODE_PARSE_FAILED = "-151";
    public static final String KEY_ERROR_CODE_DOWNLOAD_FAILED = "-152";
    public static final String KEY_ACTIVATE_ACTIVITY = "activate_activity";
    public static final String KEY_INVALID_ACTIVITY = "invalid_activity";
    public static final String KEY_WRITE_CACHE_ERROR = "writeCacheError";

    public static void commitRequestFailed(String errorMsg) {
        AppMonitor.Alarm.commitFail("tmallAndroid", "failureMonitor",
                KEY_ERROR_CODE_REQUEST_FAILED, errorMsg);
    }

    /**
     * Pairs with performanceEnd, which must be called with the same point and measure strings.
     */
    public static void performanceBegin(String point, String measure) {
        AppMonitor.Stat.begin("tmallAndroid", point, measure);
    }

    public static void performanceEnd(String point, String measure) {
        AppMonitor.Stat.end("tmallAndroid", point, measure);
    }

    public static void commitDownloadFailed() {
        AppMonitor.Alarm.commitFail("tmallAndroid", "failureMonitor",
                KEY_ERROR_CODE_DOWNLOAD_FAILED, "");
    }

    // 解析json数据的错误记录
    public static void commitParseDataFailed() {
        AppMonitor.Alarm.commitFail("tmallAndroid", "failureMonitor",
                KEY_ERROR_CODE_PARSE_FAILED, "");
    }

    // 控件点击
    public static void commitControlEvent(String controlName, HashMap<String, String> args) {
        // The control name first gets the button prefix and then the page prefix: "share" becomes
        // "Page_artisan_Button-share", and an empty name ends up as "unknown". The two middle
        // arguments are null.
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(
                "Page_artisan", 19999,
                getControlNameWithPageName("Page_artisan",
                        getControlName(controlName)),
                null, null, args
        );
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Sends the caller's eventId unchanged, without the prefixing that commitControlEvent applies.
     */
    public static void commit(String eventId, String args1, String args2, HashMap<String, String> args) {
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(
                "Page_artisan", 19999,
                eventId, args1, args2, args
        );
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Puts the URL in a one-entry map and sends a click named, for example,
     * "Page_artisan_Button-file_download_success".
     */
    public static void commitDownloadState(String download_url, boolean success) {
        HashMap<String, String> paramters = new HashMap<>();
        paramters.put("url", download_url);
        if (success) {
            commitControlEvent("file_download_success", paramters);
        } else {
            commitControlEvent("file_download_failed", paramters);
        }
    }

    private static String getControlNameWithPageName(String pageName, String controlName) {
        // An empty page name becomes "Page_UNKNOWN", and a name without the "Page_" prefix gets
        // it, so "home" becomes "Page_home".
        String pageName_new = TextUtils.isEmpty(pageName) ? "Page_UNKNOWN" : pageName;
        if (!pageName_new.startsWith("Page_")) {
            String stringBuilder1 = "Page_" +
                    pageName_new;

            pageName_new = stringBuilder1;
        }
        // Appends "_" to the page name, then puts the result in front of the control name.
        String stringBuilder = getConnectionStr(pageName_new, "_", 0);
        return getConnectionStr(controlName, stringBuilder, 1);
    }

    /**
     * A connSite of 0 gives str1+str2 and 1 gives str2+str1; any other value gives an empty
     * string. If either input is empty, the result is "unknown" whatever the site.
     */
    private static String getConnectionStr(String str1, String str2, int connSite) {
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            StringBuilder stringBuilder = new StringBuilder();
            switch (connSite) {
                case 0:
                    stringBuilder.append(str1).append(str2);
                    break;
                case 1:
                    stringBuilder.append(str2).append(str1);
                    break;
            }
            return stringBuilder.toString();
        } else {
            return "unknown";
        }
    }

    private static String getControlName(String controlName) {
        String controlName_new = TextUtils.isEmpty(controlName) ? "" : controlName;
        // An empty name stays "" here and turns into "unknown" in getConnectionStr. A name that
        // already starts with "Button-" is left alone, so the prefix is never doubled.
        if (!TextUtils.isEmpty(controlName_new) && !controlName_new.startsWith("Button-")) {
            controlName_new = getConnectionStr(controlName_new, "Button-", 1);
        }
        return controlName_new;
    }
}
