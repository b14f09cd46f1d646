package com.taobao.android.alinnkit.intf;

/** Stand-in for the on-device inference kit's callback for a net being prepared (each notice may be left out). */
public interface NetPreparedListener<T> {
    default void onProgressUpdate(int progress) {
    }

    default void onSucceeded(T net) {
    }

    default void onFailed(Throwable throwable) {
    }
}
