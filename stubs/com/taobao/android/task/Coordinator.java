/**
 * Stand-in for the task coordinator library's Coordinator: runs posted tasks off the main
 * thread on a small shared pool.
 */
package com.taobao.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Coordinator {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "coordinator");
        t.setDaemon(true);
        return t;
    });

    /** A task with a tag naming who posted it. */
    public abstract static class TaggedRunnable implements Runnable {
        public final String tag;

        public TaggedRunnable(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return getClass().getName() + '@' + tag;
        }
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** The priority only orders work on the real coordinator; here the task simply joins the pool. */
    public static void execute(Runnable task, int priority) {
        POOL.execute(task);
    }

    public static void postTask(TaggedRunnable task) {
        POOL.execute(task);
    }
}
