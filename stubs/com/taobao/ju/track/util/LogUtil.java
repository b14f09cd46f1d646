/**
 * Stand-in for the tracking library's LogUtil: debug logging of a message and its arguments.
 */
package com.taobao.ju.track.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg, Object... args) {
        Log.d(tag, msg + (args == null || args.length == 0 ? "" : " " + TextUtils.join(",", args)));
    }
}
