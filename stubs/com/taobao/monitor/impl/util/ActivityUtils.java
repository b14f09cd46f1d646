package com.taobao.monitor.impl.util;

import android.app.Activity;

/** Stand-in for the page-load monitor's ActivityUtils: an activity's page name (its class name). */
public class ActivityUtils {
    public static String getActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }
}
