package com.alibaba.triver.kit.api.appmonitor;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;

/**
 * Stand-in for the mini-app container's launch-monitor helpers: an app's launch record is kept as
 * the app's data (and a page's, as the page's); one whose launch nobody records has none (null), and neither have a
 * launch's parameters (the runtime that would put a record there is not present). A component's launch in a
 * page is logged (no monitor server here).
 */
public class LaunchMonitorUtils {

    public static LaunchMonitorData getLaunchMonitorData(App app) {
        return app == null ? null : app.getData(LaunchMonitorData.class);
    }

    public static LaunchMonitorData m(android.os.Bundle sceneParams) {
        return null;
    }

    /** The launch record of the page's app. */
    public static LaunchMonitorData r(com.alibaba.ariver.app.api.Page page) {
        return page == null ? null : getLaunchMonitorData(page.getApp());
    }

    /** The launch record kept on the page itself. */
    public static LaunchMonitorData o(com.alibaba.ariver.app.api.Page page) {
        return page == null ? null : page.getData(LaunchMonitorData.class);
    }

    public static void reportComponentLaunch(String component, String type, AppInfoModel appInfo, String pageUrl, boolean tinyApp) {
        RVLogger.d("LaunchMonitor", "component " + component + "(" + type + ") of " + (appInfo == null ? "" : appInfo.getAppId())
                + " at " + pageUrl + (tinyApp ? " (tiny app)" : ""));
    }

    /** The launch record of an app (q: the one-letter name of the same). */
    public static LaunchMonitorData q(App app) {
        return getLaunchMonitorData(app);
    }

    public static LaunchMonitorData getAppLaunchMonitorData(App app) {
        return getLaunchMonitorData(app);
    }

    /** The launch record of the page's app. */
    public static LaunchMonitorData getLaunchMonitorData(com.alibaba.ariver.app.api.Page page) {
        return r(page);
    }

    /** The launch record kept on the page itself. */
    public static LaunchMonitorData getPageLaunchMonitorData(com.alibaba.ariver.app.api.Page page) {
        return o(page);
    }
}
