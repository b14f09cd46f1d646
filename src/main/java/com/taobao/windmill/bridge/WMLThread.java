/*
 * Self-starting HandlerThread that exposes a Handler on its own looper.
 */
package com.taobao.windmill.bridge;

import android.os.Handler;
import android.os.HandlerThread;

public class WMLThread extends HandlerThread {

    private Handler handler;

    public WMLThread(String name) {
        super(name);
        start();
        // getLooper waits until the new thread's looper exists, so the handler is usable once the
        // constructor returns.
        handler = new Handler(this.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean quit() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        return super.quit();
    }
}
