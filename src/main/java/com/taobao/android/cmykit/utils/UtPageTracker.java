package com.taobao.android.cmykit.utils;

import android.app.Activity;

import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking of the pages that live as fragments inside a host activity (the home tabs). UT
 * keys a page by its activity, so a page shown turns the activity into that page (name and spm-cnt = the app's spm a + the page's spm b), and a page hidden ends it, which sends
 * the page event. Failures are logged and never reach the caller.
 */
public class UtPageTracker {
    private static final String TAG = "UtPageTracker";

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
}
