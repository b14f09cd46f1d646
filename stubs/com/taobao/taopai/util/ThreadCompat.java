package com.taobao.taopai.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

/** Stand-in for the video engine's thread helpers: thread checks, token posts, safe quits. */
public final class ThreadCompat {
    private ThreadCompat() {
    }

    public static boolean isCurrentThread(Handler handler) {
        return handler.getLooper() == Looper.myLooper();
    }

    public static void threadGuard(Handler handler) {
        threadGuard(handler.getLooper().getThread());
    }

    public static void threadGuard(Thread thread) {
        if (thread != Thread.currentThread()) {
            throw new CalledFromWrongThreadException(thread);
        }
    }

    public static void post(Handler handler, Runnable task, Object token) {
        handler.postAtTime(task, token, android.os.SystemClock.uptimeMillis());
    }

    public static void quitSafely(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
