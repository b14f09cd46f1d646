package com.taobao.android.cmykit.utils;

import android.app.Activity;

import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking of the pages that live as fragments inside a host activity (the home tabs, the
 * personal home). UT keys a page by its activity, so a page shown turns the activity into that page
 * (name and spm-cnt = the app's spm a + the page's spm b), and a page hidden ends it, which sends
 * the page event. Events go to the same tracker; failures are logged and never reach the caller.
 */
public class UtPageTracker {
    private static final String TAG = "UtPageTracker";

    /** Click events carry this event id, with the event name given as it is. */
    private static final int EVENT_ID_CLICK = 2101;

    /** Shown: the activity becomes the page; hidden: the activity's page ends and its event is sent. */
    public static void trackPageVisibility(Activity activity, String pageName, boolean visible, String spmB) {
        if (activity == null) {
            return;
        }
        try {
            UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
            if (visible) {
                tracker.pageAppear(activity);
                tracker.updatePageName(activity, pageName);
                Map<String, String> props = new HashMap<>();
                props.put("spm-cnt", AppPackageInfo.SPMA + "." + spmB);
                tracker.updatePageProperties(activity, props);
            } else {
                tracker.pageDisAppear(activity);
            }
        } catch (Throwable t) {
            LtLogUtils.Loge(TAG, "trackPageVisibility " + pageName + " failed: " + t);
        }
    }

    /**
     * Like trackPageVisibility, for a page that shares its activity with other pages: shown, it first
     * ends the page the activity still shows under another name; hidden, it ends the activity's page
     * only while that page is this one, so a page that already took over stays.
     */
    public static void updatePageVisibility(Activity activity, String pageName, boolean visible, String spmB) {
        if (activity == null) {
            return;
        }
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        String current = tracker.getPageName(activity);
        if (visible) {
            if (current != null && !current.equals(pageName)) {
                trackPageVisibility(activity, current, false, spmB);
            }
            trackPageVisibility(activity, pageName, true, spmB);
        } else if (pageName != null && pageName.equals(current)) {
            trackPageVisibility(activity, pageName, false, spmB);
        }
    }

    /** A custom event named pageName_eventId on the page, with the given properties (may be null). */
    public static void trackCustomEvent(String pageName, String eventId, Map<String, String> props) {
        UTUtils.customEventTrack(pageName, eventId, props);
    }

    /** A click on the page named pageName_eventName, with the given properties (may be null). */
    public static void trackEvent(String pageName, String eventName, Map<String, String> props) {
        UTUtils.clickEventTrack(pageName, eventName, props);
    }

    /** A click event of the page whose name is given as it is (not joined to the page name). */
    public static void commitEvent(String pageName, String eventName, Map<String, String> props) {
        try {
            UTAnalytics.getInstance().getDefaultTracker().send(
                    new UTOriginalCustomHitBuilder(pageName, EVENT_ID_CLICK, eventName, null, null, props).build());
        } catch (Throwable t) {
            LtLogUtils.Loge(TAG, "commitEvent " + pageName + "_" + eventName + " failed: " + t);
        }
    }
}
