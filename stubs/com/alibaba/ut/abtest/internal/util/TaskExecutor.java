/** Stand-in for the A/B test SDK's TaskExecutor: runs the SDK's work on one background thread. */
package com.alibaba.ut.abtest.internal.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "UTABTest-Background");
        t.setDaemon(true);
        return t;
    });

    public static void executeBackground(Runnable runnable) {
        if (runnable != null) {
            BACKGROUND.execute(runnable);
        }
    }
}
