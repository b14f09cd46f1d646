package com.taobao.monitor.logger;

/** Stand-in for the page-load monitor's Logger switch (short name e): whether it writes debug logs. */
public class Logger {
    private static volatile boolean debug;

    public static void e(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }
}
