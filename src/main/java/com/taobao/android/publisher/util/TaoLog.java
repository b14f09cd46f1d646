/*
 * Sends log calls to android.util.Log with each tag prefixed "Publisher.", so tag "Upload" logs as
 * "Publisher.Upload". String.valueOf turns a null message into the text "null".
 */
package com.taobao.android.publisher.util;

import android.util.Log;

/**
 * The publisher's log, tagged under "Publisher".
 */
public class TaoLog {

    private static final String PREFIX = "Publisher.";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, String.valueOf(msg), e);
    }
}
