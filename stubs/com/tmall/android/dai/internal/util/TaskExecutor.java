/** Stand-in for the on-device AI SDK's TaskExecutor: runs work on the main thread or on the SDK's background thread. */
package com.tmall.android.dai.internal.util;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final java.util.concurrent.ExecutorService BACKGROUND = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DAI-Background");
        t.setDaemon(true);
        return t;
    });

    public static void executeBackground(Runnable runnable) {
        if (runnable != null) {
            BACKGROUND.execute(runnable);
        }
    }

    public static void executeMain(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }
}
