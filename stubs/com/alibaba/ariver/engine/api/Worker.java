package com.alibaba.ariver.engine.api;

/**
 * Stand-in for the mini-app runtime's script worker of an app (plain: the engine that runs app
 * scripts is not present, so there is no worker).
 */
public class Worker {

    private final android.os.Handler mHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The thread the worker's messages are handled on (the main thread here). */
    public android.os.Handler getWorkerHandler() {
        return mHandler;
    }
}
