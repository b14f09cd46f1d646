/** Stand-in for the UT analytics library's Logger: writes its tag and key-value pairs to the Android log. */
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {
    private static String join(Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (kv != null) {
            for (Object o : kv) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /** Debug line. */
    public static void f(String tag, Object... kv) {
        Log.d(tag, join(kv));
    }

    /** Info line. */
    public static void i(String tag, Object... kv) {
        Log.i(tag, join(kv));
    }

    /** Warning line. */
    public static void t(String tag, Object... kv) {
        Log.w(tag, join(kv));
    }
}
