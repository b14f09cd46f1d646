package com.taobao.monitor.olympic.logger;

import android.util.Log;

/** Stand-in for the strict-mode monitor's Logger: f(debug) switches its Android log output. */
public class Logger {
    private static volatile boolean debug;

    public static void f(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, Object... msg) {
        if (debug) {
            StringBuilder sb = new StringBuilder();
            for (Object o : msg) {
                sb.append(o).append(' ');
            }
            Log.d(tag, sb.toString());
        }
    }
}
