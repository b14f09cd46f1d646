/*
 * Runs a callback on the main thread after a delay. Instance() returns a new object on every call,
 * not a shared one.
 */
package com.valrinor.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DelayedEvent {
    public Handler mHandler;

    private DelayedEvent() {
    }

    public static DelayedEvent Instance() {
        return new DelayedEvent();
    }

    /**
     * The Handler is created on the first call and keeps that call's listener, so later calls on
     * the same object run the first listener again. After delay ms, the posted runnable sends
     * message 291, which handleMessage checks before calling the listener.
     */
    public void delayedEvent(long delay, OnNextDoListener onNextDoListener) {

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what == 291) {

                        if (onNextDoListener != null) {
                            onNextDoListener.nextDo();
                        }

                    }
                }
            };
        }

        mHandler.postDelayed(() -> mHandler.sendEmptyMessage(291), delay);
    }

    public interface OnNextDoListener {
        void nextDo();
    }
}
