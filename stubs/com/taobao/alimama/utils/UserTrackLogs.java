/**
 * Stand-in for the ad SDK's UserTrackLogs: ad tracking events, written to Android's log.
 */
package com.taobao.alimama.utils;

import android.text.TextUtils;
import android.util.Log;

public class UserTrackLogs {
    private static final String TAG = "AlimamaUT";

    public static void trackAdLog(String event, String... args) {
        Log.d(TAG, "ad " + event + " " + (args == null ? "" : TextUtils.join(",", args)));
    }

    public static void trackCustomLog(String event, String... args) {
        Log.d(TAG, "custom " + event + " " + (args == null ? "" : TextUtils.join(",", args)));
    }
}
