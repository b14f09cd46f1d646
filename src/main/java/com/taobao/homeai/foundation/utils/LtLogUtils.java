/*
 * Writes log lines to logcat under a prefixed tag and, when AppConfig.isDebug is set, also to an
 * optional debug box found by reflection. The static block looks up that class and its methods
 * once. If the class is absent, the lookups stay null and each window write fails inside the catch
 * in printToWindow, so logging carries on.
 */
package com.taobao.homeai.foundation.utils;

import android.util.Log;

import com.taobao.homeai.AppConfig;

import java.lang.reflect.Method;

public class LtLogUtils {
    private static Method sDebugboxInstanceMethod;
    private static Method sDebugboxLogiMethod;
    private static Method sDebugboxLogdMethod;
    private static Method sDebugboxLogvMethod;
    private static Method sDebugboxLogeMethod;

    static {
        try {
            Class<?> debugBoxClass = Class.forName("com.taobao.android.debugbox.DebugBox");
            sDebugboxInstanceMethod = debugBoxClass.getMethod("getInstance");
            sDebugboxLogiMethod = debugBoxClass.getMethod("logI", String.class);
            sDebugboxLogdMethod = debugBoxClass.getMethod("logD", String.class);
            sDebugboxLogvMethod = debugBoxClass.getMethod("logV", String.class);
            sDebugboxLogeMethod = debugBoxClass.getMethod("logE", String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void Logd(String tag, String msg) {
        if (AppConfig.isPrintLog) {
            Log.d("LTAO." + tag, msg);
        }

        if (AppConfig.isDebug) {
            printToWindow(sDebugboxLogdMethod, tag + ",  " + msg);
        }
    }

    public static void Loge(String tag, String msg) {
        // Errors reach logcat even when isPrintLog is off, unlike Logd and Logi.
        Log.e("LTAO." + tag, msg);

        if (AppConfig.isDebug) {
            printToWindow(sDebugboxLogeMethod, tag + ",  " + msg);
        }
    }

    public static void Logi(String tag, String msg) {
        if (AppConfig.isPrintLog) {
            Log.i("LTAO." + tag, msg);
        }

        if (AppConfig.isDebug) {
            printToWindow(sDebugboxLogiMethod, tag + ",  " + msg);
        }
    }

    private static void printToWindow(Method type, String str) {
        try {
            // getInstance is static, so it is invoked with a null receiver. The chosen log method
            // then runs on the returned object.
            Object invoke = sDebugboxInstanceMethod.invoke(null);
            type.invoke(invoke, str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
