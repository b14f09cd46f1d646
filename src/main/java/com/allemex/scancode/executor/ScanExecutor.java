package com.allemex.scancode.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the scan screen's slow work (decoding a picked picture), from init
 * to shutdown. Tasks given while it is shut down are dropped.
 */
public class ScanExecutor {
    private static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized void execute(Runnable runnable) {
        if (executor != null && !executor.isShutdown()) {
            executor.execute(runnable);
        }
    }

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
