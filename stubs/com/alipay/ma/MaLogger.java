/** Stand-in for the code-scan engine's log hook (MaLogger): keeps the one registered logger and forwards engine messages to it. */
package com.alipay.ma;

public class MaLogger {

    public interface MaEngineLogger {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable t);

        boolean isDebuggable();
    }

    private static volatile MaEngineLogger logger;

    public static void registerLogger(MaEngineLogger engineLogger) {
        logger = engineLogger;
    }

    public static void unRegisterLogger() {
        logger = null;
    }

    public static void d(String tag, String msg) {
        MaEngineLogger current = logger;
        if (current != null) {
            current.d(tag, msg);
        }
    }
}
