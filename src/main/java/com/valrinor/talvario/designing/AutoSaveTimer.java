/*
 * Runs a repeating save on the main thread. start() posts one delayed message, and each delivery
 * calls save() and posts the next one. stop() removes the pending message, which ends the cycle.
 */
package com.valrinor.talvario.designing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class AutoSaveTimer {

    public interface Callback {
        void save();
    }

    public Callback callback;
    public volatile boolean started = false;
    public long autoSaveInterval;

    public AutoSaveTimer(long interval) {
        autoSaveInterval = interval;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Bound to the main looper, so save() always runs on the UI thread. Once release() clears the
     * callback, a delivered message re-posts nothing.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                callback.save();
                if (autoSaveInterval > 0) {
                    handler.sendEmptyMessageDelayed(4789, autoSaveInterval);
                }
            }
        }
    };

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // With no positive interval, or no callback yet, started is still set but nothing is
        // posted. The timer then stays idle until stop() and start() are called again.
        if (autoSaveInterval > 0 && callback != null) {
            handler.sendEmptyMessageDelayed(4789, autoSaveInterval);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeMessages(4789);
    }

    public void release() {
        stop();
        callback = null;
    }
}
