/**
 * Stand-in for the ad SDK's AdThreadExecutor: runs a task on the SDK's own thread (AdLooper).
 */
package com.taobao.alimama.threads;

import android.os.Handler;

public class AdThreadExecutor {
    private static Handler handler;

    public static synchronized void execute(Runnable task) {
        if (handler == null) {
            handler = new Handler(AdLooper.getLooper());
        }
        handler.post(task);
    }
}
