/*
 * Forwards debug, warn and error logs to the ILogger that PRProxy returns, looking it up again on
 * every call.
 */
package com.taobao.process.interaction.utils.log;

import com.taobao.process.interaction.api.ILogger;
import com.taobao.process.interaction.common.PRProxy;

/**
 * Logs through the proxied ILogger
 */
public class PLogger {

    public static void debug(String tag, String message) {
        PRProxy.get(ILogger.class).d(tag, message);
    }

    public static void warn(String tag, String message) {
        PRProxy.get(ILogger.class).w(tag, message);
    }

    public static void error(String tag, String message) {
        PRProxy.get(ILogger.class).e(tag, message);
    }

    /**
     * Hands the throwable to ILogger.e together with the message.
     */
    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        PRProxy.get(ILogger.class).e(tag, message, throwable);
    }

}
