package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the mini-app runtime's executor helpers: runs work on the main thread (at once
 * when already there), or after a delay in milliseconds; or on the host's executor of a kind (a
 * shared background pool when the host gives none); or off the main thread (at once when already
 * off it).
 */
public class ExecutorUtils {

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final Executor sBackground = Executors.newCachedThreadPool();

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

    public static void execute(ExecutorType type, Runnable runnable) {
        RVExecutorService service = RVProxy.get(RVExecutorService.class);
        Executor executor = service != null ? service.getExecutor(type) : null;
        (executor != null ? executor : sBackground).execute(runnable);
    }

    public static void runNotOnMain(ExecutorType type, Runnable runnable) {
        if (isMainThread()) {
            execute(type, runnable);
        } else {
            runnable.run();
        }
    }
}
