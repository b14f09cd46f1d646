/*
 * Runs a batch of runnables one after another on a single AsyncTask submitted to the shared
 * thread-pool executor, so the caller returns at once. Null entries are skipped, and a runnable
 * that throws ends the batch so later ones do not run.
 */
package com.alibaba.triver.utils;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.List;

public class RunnableTask {

    private static class RunnableBatchTask extends AsyncTask<Void, Void, Void> {
        private List<Runnable> tasks;

        private RunnableBatchTask(List<Runnable> list) {
            this.tasks = list;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            if (this.tasks != null && !this.tasks.isEmpty()) {
                for (Runnable next : this.tasks) {
                    if (next != null) {
                        next.run();
                    }
                }
            }
            return null;
        }
    }

    public static void runSequentially(Runnable... runnableArr) {
        new RunnableBatchTask(Arrays.asList(runnableArr)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
