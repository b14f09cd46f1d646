/**
 * Stand-in for the ultron monitor's UMLLUtils: error and exception reports go to the system log (no monitor server here).
 */
package com.taobao.android.ultron.utils;

import android.util.Log;

import java.util.Map;

public class UMLLUtils {

    public static void logError(String bizName, String service, String module, String tag, Map<String, String> args,
            String errorCode, String errorMessage) {
        Log.e(bizName, service + "/" + module + "/" + tag + " " + errorCode + ": " + errorMessage + " " + args);
    }

    public static void logException(String tag, String where, Throwable t) {
        Log.e(tag, where, t);
    }
}
