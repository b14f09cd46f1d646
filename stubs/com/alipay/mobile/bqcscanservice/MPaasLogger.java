/** Stand-in for the scan service's log hook (MPaasLogger): keeps the registered logger and forwards service messages to it. */
package com.alipay.mobile.bqcscanservice;

public class MPaasLogger {

    public interface BqcLogger {
        void v(String tag, StringBuilder content);

        void d(String tag, StringBuilder content);

        void i(String tag, StringBuilder content);

        void w(String tag, StringBuilder content);

        void e(String tag, StringBuilder content);

        void e(String tag, StringBuilder content, Throwable t);

        StringBuilder getLocalStringBuilder();

        boolean checkStringBuilderValid(StringBuilder sb);

        boolean isDebuggable();

        boolean isAppInside();
    }

    private static volatile BqcLogger logger;

    public static void registerBqcLogger(BqcLogger bqcLogger) {
        logger = bqcLogger;
    }

    static void d(String tag, String msg) {
        BqcLogger current = logger;
        if (current != null) {
            current.d(tag, new StringBuilder(msg));
        }
    }
}
