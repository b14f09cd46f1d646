/** Stand-in for the on-device AI SDK's TaskExecutor: runs work on the main thread or on the SDK's background thread (delayed work under an id, which cancels it). */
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

    private static final java.util.concurrent.ScheduledExecutorService DELAYED = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "DAI-Delayed");
        t.setDaemon(true);
        return t;
    });
    private static final java.util.Map<Integer, java.util.concurrent.ScheduledFuture<?>> DELAYED_BY_ID = new java.util.HashMap<>();

    /** Runs the work on the background thread after delayMillis; a later call with the same id replaces it. */
    public static void executeBackgroundDelayed(int id, Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        synchronized (DELAYED_BY_ID) {
            java.util.concurrent.ScheduledFuture<?> old = DELAYED_BY_ID.put(id,
                    DELAYED.schedule(() -> executeBackground(runnable), delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS));
            if (old != null) {
                old.cancel(false);
            }
        }
    }

    /** Cancels the delayed work of the id that has not started yet. */
    public static void removeBackgroundCallbacks(int id) {
        synchronized (DELAYED_BY_ID) {
            java.util.concurrent.ScheduledFuture<?> old = DELAYED_BY_ID.remove(id);
            if (old != null) {
                old.cancel(false);
            }
        }
    }

    /** Runs the work on the SDK's background thread. */
    public static void execute(Runnable runnable) {
        executeBackground(runnable);
    }

    /** Runs the work on the main thread. */
    public static void post(Runnable runnable) {
        executeMain(runnable);
    }

    /** Runs the work on the SDK's delayed thread after the delay. */
    public static void executeDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            DELAYED.schedule(runnable, delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
