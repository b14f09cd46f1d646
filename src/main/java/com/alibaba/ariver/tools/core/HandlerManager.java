/*
 * Lazily created process-wide singleton with two delayed-post targets: the main looper and one
 * background HandlerThread started in the constructor.
 */
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class HandlerManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile HandlerManager sInstance;

    private Handler mMainHandler;
    private Handler mWorkerHandler;

    private HandlerManager() {
        mMainHandler = new Handler(Looper.getMainLooper());
        // The worker thread starts here at background priority and nothing in this class stops it.
        HandlerThread runtimeStatComputeThread = new HandlerThread("HandlerManager-HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        runtimeStatComputeThread.start();
        mWorkerHandler = new Handler(runtimeStatComputeThread.getLooper());
    }

    public static HandlerManager getInstance() {
        if (sInstance == null) {
            synchronized (HandlerManager.class) {
                if (sInstance == null) {
                    sInstance = new HandlerManager();
                }
            }
        }
        return sInstance;
    }

    public void postToMain(Runnable runnable, long delayMills) {
        mMainHandler.postDelayed(runnable, delayMills);
    }

    public void postToWorker(Runnable runnable, long delayMills) {
        mWorkerHandler.postDelayed(runnable, delayMills);
    }
}
