package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mini-app runtime's executor helpers: runs work on the main thread (at once
 * when already there), or after a delay in milliseconds.
 */
public class ExecutorUtils {

    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMain.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable, long delayMillis) {
        sMain.postDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
