package com.alibaba.mobile.canvas.log;

import android.util.Log;

/** Stand-in for the canvas engine's CLog: its log, written to the platform log under one tag. */
public class CLog {
    private static final String TAG = "Canvas";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
