/*
 * Provides one lazily built, process-wide background pool and a main-looper Handler, so
 * contribution work can run off the UI thread and post results back. getExecutor builds the pool
 * on first use, using double-checked locking on the class over a volatile field, and
 * executeInBackground always goes through it. Threads come from PriorityThreadFactory, which sets
 * the Android priority inside each thread's own run.
 */
package com.talvario.android.contribution.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Desc:a thread pool to execute contribution business background job
 */

public class ContributionThreadUtils {
    /**
     * volatile is what lets the double-checked lazy init publish a fully built pool to other
     * threads.
     */
    private volatile static ThreadPoolExecutor executor;
    /**
     * Bound to the main looper at class load, so posting from any thread runs the task on the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadPoolExecutor createExecutor(int corePoolSize, int maxPoolSize, int keepAliveTimeSeconds, int queueCapacity, final ThreadFactory threadFactory) {
        BlockingQueue<Runnable> workQueue;
        // A capacity of 0 or less gives an unbounded queue. With the default pool, tasks 1–2 start
        // core threads, tasks 3–130 wait in the queue, and tasks 131–132 start the extra threads
        // up to the maximum of 4. A 133rd task arriving while all are busy makes execute throw
        // RejectedExecutionException.
        workQueue = queueCapacity > 0 ? new LinkedBlockingQueue<Runnable>(queueCapacity) : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTimeSeconds,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ContributionThreadUtils.class) {
                if (executor == null) {
                    executor = createExecutor(
                            2,//core size
                            4,//max size
                            30,//keep alive time seconds
                            128,//queue capacity
                            new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
                    );
                    // Lets even the two core threads exit after 30 idle seconds, so an idle pool
                    // holds no threads.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    public static void executeInBackground(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }


    private static class PriorityThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger();
        private int priority = Process.THREAD_PRIORITY_BACKGROUND;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }


        @Override
        public Thread newThread(Runnable r) {
            // Thread names are numbered from 0 per factory instance.
            return new Thread(r, "contribution work thread:" + threadCounter.getAndIncrement()) {
                @Override
                public void run() {
                    // Process.setThreadPriority acts on the calling thread, so it has to run here,
                    // on the new thread itself.
                    Process.setThreadPriority(PriorityThreadFactory.this.priority);
                    super.run();
                }
            };
        }
    }
}
