package com.taobao.android.alinnkit.intf;

/** Stand-in for the on-device inference kit's callback for a net being prepared. */
public interface NetPreparedListener<T> {
    void onProgressUpdate(int progress);

    void onSucceeded(T net);

    void onFailed(Throwable throwable);
}
