package com.alibaba.triver.kit.api.appmonitor;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app container's launch-monitor helpers: an app's launch record is kept as
 * the app's data; an app whose launch nobody records has none (null).
 */
public class LaunchMonitorUtils {

    public static LaunchMonitorData getLaunchMonitorData(App app) {
        return app == null ? null : app.getData(LaunchMonitorData.class);
    }
}
