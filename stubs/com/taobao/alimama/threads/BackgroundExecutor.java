/**
 * Stand-in for the ad SDK's BackgroundExecutor: runs a task on a shared background pool.
 */
package com.taobao.alimama.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
