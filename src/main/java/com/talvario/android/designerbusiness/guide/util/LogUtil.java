/*
 * Logging entry points whose bodies are empty, so calling any of them produces no output.
 */
package com.talvario.android.designerbusiness.guide.util;

/**
 * Log output toolkit.
 */
public class LogUtil {
    public static final int level = 8;

    public static void logDebug(String s) {
    }

    public static void logInfo(String s) {
    }

    public static void logWarn(String s) {
    }
}
