/*
 * Forwards analytics events to DataAnalyticsHelper.trackEvent, but only while the static flag
 * sIsUserApproveAnalytics is true. Each trackEvent overload checks the flag first and returns
 * without tracking when it is false.
 */
package com.valrinor.talvario.helpers.analytics;

import com.valrinor.talvario.helpers.DataAnalyticsHelper;

public class V1AnalyticsUtils {

    /**
     * Defaults to true, so events are sent until a caller sets it to false. It is read on every
     * call, so a change applies from the next event on.
     */
    public static boolean sIsUserApproveAnalytics = true;

    /**
     * 只传递事件名称
     */
    public static void trackEvent(String name) {
        if (!sIsUserApproveAnalytics) {
            return;
        }
        DataAnalyticsHelper.trackEvent(name, "", "");
    }

    /**
     * 传递事件名称，事件参数，事件参数值
     */
    public static void trackEvent(String name, String param, String value) {
        if (!sIsUserApproveAnalytics) {
            return;
        }
        DataAnalyticsHelper.trackEvent(name, param, value);
    }

    /**
     * 多事件参数以及参数值
     */
    public static void trackEvent(String name, String[] paramName, String[] val) {
        if (!sIsUserApproveAnalytics) {
            return;
        }
        DataAnalyticsHelper.trackEvent(name, paramName, val);
    }

    public static void trackSimpleAnalyticsEvent(String action) {
    }

    public static void trackAnalyticsEventWithCategory(String category, String action, String label) {
    }

    public static void trackComplexAnalyticsEvent(String action, String label, String value) {
    }

    public static void trackComplexAnalyticsEvent(String action, String label, String designValue, String designTitle) {
    }

}
