/*
 * Routes log calls either to the TLog adapter or to Android's Log, chosen by a shared volatile
 * flag that setUseTLog turns on only after the adapter class is found. Each log method first
 * builds its message from a text and key/value varargs via formatMessage, then prefixes the tag
 * with "NSlide." through buildTag before handing both to the chosen backend.
 */
package com.taobao.slide.util;

import android.util.Log;

import com.taobao.tlog.adapter.AdapterForTLog;

public class SLog {
    /**
     * Read on every log call; volatile so a change made by setUseTLog on one thread is seen by
     * logging threads.
     */
    private static volatile boolean useTLog = false;

    public static void setUseTLog(boolean value) {
        try {
            if (value) {
                // Probes that the adapter class can be loaded; if it cannot, the throw skips the
                // assignment below and the flag keeps its old value.
                Class.forName("com.taobao.tlog.adapter.AdapterForTLog");
            }
            useTLog = value;
        } catch (Throwable th) {
        }
    }

    public static void logDebug(String str, String str2, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.logd(buildTag(str), formatMessage);
        } else {
            Log.d(buildTag(str), formatMessage);
        }
    }

    public static void logError(String str, String str2, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.loge(buildTag(str), formatMessage);
        } else {
            Log.e(buildTag(str), formatMessage);
        }
    }

    public static void logErrorWithThrowable(String str, String str2, Throwable th, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.loge(buildTag(str), formatMessage, th);
        } else {
            Log.e(buildTag(str), formatMessage, th);
        }
    }

    public static void logInfo(String str, String str2, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.logi(buildTag(str), formatMessage);
        } else {
            Log.i(buildTag(str), formatMessage);
        }
    }

    public static void logVerbose(String str, String str2, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.logv(buildTag(str), formatMessage);
        } else {
            Log.v(buildTag(str), formatMessage);
        }
    }

    public static void logWarn(String str, String str2, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.logw(buildTag(str), formatMessage);
        } else {
            Log.w(buildTag(str), formatMessage);
        }
    }

    public static void logWarnWithThrowable(String str, String str2, Throwable th, Object... objArr) {
        String formatMessage = formatMessage(str2, objArr);
        if (useTLog) {
            AdapterForTLog.logw(buildTag(str), formatMessage, th);
        } else {
            Log.w(buildTag(str), formatMessage, th);
        }
    }

    private static String formatMessage(String str, Object... objArr) {
        // Varargs give an empty array when no extra arguments are passed, so objArr is null only
        // when a null array is passed explicitly.
        if (str == null && objArr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            sb.append(" ");
            sb.append(str);
        }
        if (objArr != null) {
            int i = 0;
            // Consumes arguments in pairs; for example ("load", {"a", 1, "b"}) yields " load a:1
            // b", each piece led by a space.
            while (i + 1 < objArr.length) {
                sb.append(" ");
                sb.append(formatPair(objArr[i], objArr[i + 1]));
                i += 2;
            }
            // An odd count leaves one trailing argument, which is appended alone.
            if (i == objArr.length - 1) {
                sb.append(" ");
                sb.append(objArr[i]);
            }
        }
        return sb.toString();
    }

    private static String formatPair(Object obj, Object obj2) {
        // A null side prints as empty, so (null, 5) gives ":5".
        return (obj == null ? "" : obj) + ":" + (obj2 == null ? "" : obj2);
    }

    private static String buildTag(String str) {
        return "NSlide." + str;
    }
}
