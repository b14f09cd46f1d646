package com.alibaba.triver;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app container's entry: opens a mini-app link, tells whether an app
 * sub-process is alive and whether apps run in sub-processes (plain: the engine that runs
 * mini-apps is not present, so no link is opened, no sub-process runs and apps would run in the
 * main process); whether packages' offline-cache use is recorded for apps and for plugins
 * (remote switches "enableCacheMonitor" and "enableResourceMonitor" of "triver_common_config",
 * off unless set); the seed of trace ids comes from the server's config, so there is none; whether this process has
 * swept expired app infos and run the check after an app's end (process flags, off at start).
 */
public class Triver {

    /** Opens the mini-app of the link; true when the container took it. */
    public static boolean openApp(Context context, Uri uri, Bundle startParams) {
        RVLogger.d("Triver", "no mini-app engine, link not opened: " + uri);
        return false;
    }

    /** Whether the app sub-process of this name is running. */
    public static boolean o(Context context, String processName) {
        return false;
    }

    /** Whether apps run in sub-processes, so the main process must pass them login changes. */
    public static boolean m(Context context) {
        return false;
    }

    public static boolean isCacheMonitorEnabled(Context context) {
        return "true".equals(com.taobao.orange.OrangeConfig.getInstance().getConfig("triver_common_config", "enableCacheMonitor", "false"));
    }

    public static boolean isResourceMonitorEnabled(Context context) {
        return "true".equals(com.taobao.orange.OrangeConfig.getInstance().getConfig("triver_common_config", "enableResourceMonitor", "false"));
    }

    /** The seed of mini-app trace ids, which the container's server config gives; none here. */
    public static String getTraceSeed() {
        return null;
    }

    private static volatile boolean sClearedExpiredInfo;
    private static volatile boolean sDestroyChecked;

    /** Whether this process has swept the expired app infos since it started. */
    public static boolean hasClearedExpiredInfo() {
        return sClearedExpiredInfo;
    }

    public static void setClearedExpiredInfo(boolean cleared) {
        sClearedExpiredInfo = cleared;
    }

    /** Whether this process has run the info check that follows an app's end since it started. */
    public static boolean isDestroyChecked() {
        return sDestroyChecked;
    }

    public static void setDestroyChecked(boolean checked) {
        sDestroyChecked = checked;
    }

    /** The app model of the mini-app framework package in use (none until one is loaded). */
    public static volatile com.alibaba.ariver.resource.api.models.AppModel currentAppxModel;

    /** Whether the container may preload here (apps run in this process, so yes). */
    public static boolean l() {
        return true;
    }
}
