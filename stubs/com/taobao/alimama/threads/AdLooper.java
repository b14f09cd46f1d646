/**
 * Stand-in for the ad SDK's AdLooper: the looper of the SDK's own background thread.
 */
package com.taobao.alimama.threads;

import android.os.HandlerThread;
import android.os.Looper;

public class AdLooper {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("alimama-ad");
            thread.start();
        }
        return thread.getLooper();
    }
}
