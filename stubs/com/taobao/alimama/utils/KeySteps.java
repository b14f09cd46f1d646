/**
 * Stand-in for the ad SDK's KeySteps: the trail of key steps of an ad request, written to
 * Android's log.
 */
package com.taobao.alimama.utils;

import android.text.TextUtils;
import android.util.Log;

public class KeySteps {
    private static final String TAG = "AlimamaKeySteps";

    public static void mark(String step, String... args) {
        Log.d(TAG, "mark " + step + " " + (args == null ? "" : TextUtils.join(",", args)));
    }

    public static void record(String step, String... args) {
        Log.i(TAG, step + " " + (args == null ? "" : TextUtils.join(",", args)));
    }
}
