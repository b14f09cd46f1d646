/**
 * Stand-in for the ad SDK's MainThreadExecutor: posts tasks to the main thread and takes back
 * those not run yet.
 */
package com.taobao.alimama.threads;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
