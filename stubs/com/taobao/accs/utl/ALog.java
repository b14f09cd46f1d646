package com.taobao.accs.utl;

import android.util.Log;

/** Stand-in for the push SDK's ALog: writes a message and its key-value pairs to the Android log. */
public class ALog {
    private static String line(String msg, Object... kv) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (kv != null) {
            for (Object o : kv) {
                sb.append(' ').append(o);
            }
        }
        return sb.toString();
    }

    public static void d(String tag, String msg, Object... kv) {
        Log.d(tag, line(msg, kv));
    }

    public static void i(String tag, String msg, Object... kv) {
        Log.i(tag, line(msg, kv));
    }

    public static void w(String tag, String msg, Object... kv) {
        Log.w(tag, line(msg, kv));
    }

    public static void e(String tag, String msg, Object... kv) {
        Log.e(tag, line(msg, kv));
    }
}
