/*
 * Lazily starts one background HandlerThread and shares a Handler on its looper.
 */
package com.alibaba.ariver;

import android.os.Handler;
import android.os.HandlerThread;

public class H5EventDispatchHandler {
    private static Handler handler;

    /**
     * Synchronized so racing first calls start only one thread.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread workerThread = new HandlerThread("H5EvenDispatchHandler");
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }
        return handler;
    }
}
