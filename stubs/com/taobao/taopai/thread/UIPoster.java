package com.taobao.taopai.thread;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the video engine's main-thread poster: one Handler on the main looper. */
public final class UIPoster {
    private static Handler handler;

    private UIPoster() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }

    /** Drops every task still waiting; later posts start afresh. */
    public static synchronized void destory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
