/*
 * Base for a network request task. It holds the request key, a retry policy that is never null
 * after construction, and a fresh per-task state object. A callback and a looper can be set
 * afterwards. Subclasses decide from a response code string whether it means success or a network
 * error.
 */
package com.taobao.alimama.net.core.task;

import android.os.Handler;
import android.os.Looper;

import com.taobao.alimama.net.NetRequestCallback;
import com.taobao.alimama.net.core.state.NetRequestRetryPolicy;
import com.taobao.alimama.net.core.state.NetRequestState;

import java.util.UUID;

public abstract class AbsNetRequestTask {
    private final String key;
    private NetRequestCallback callback;
    private Looper looper;
    private final NetRequestRetryPolicy retryPolicy;
    private final NetRequestState state;

    /**
     * A null retry policy is replaced by the no-retry default, so getRetryPolicy never returns
     * null.
     */
    AbsNetRequestTask(String key, NetRequestRetryPolicy retryPolicy) {
        this.key = key;
        if (retryPolicy == null) {
            retryPolicy = NetRequestRetryPolicy.DEFAULT_NO_RETRY;
        }
        this.retryPolicy = retryPolicy;
        this.state = new NetRequestState();
        // the generated id is not kept
        UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    public NetRequestCallback getCallback() {
        return this.callback;
    }

    /**
     * Returns null when no looper was set or the looper's thread has ended, so callers must check
     * for null. Otherwise each call builds a new Handler bound to that looper.
     */
    public Handler getHandler() {
        if (this.looper == null || !this.looper.getThread().isAlive()) {
            return null;
        }
        return new Handler(this.looper);
    }

    public NetRequestRetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    public NetRequestState getState() {
        return this.state;
    }

    public String getKey() {
        return this.key;
    }

    public abstract boolean isNetworkError(String code);

    public abstract boolean isSuccessCode(String code);

    public boolean hasLooper() {
        return this.looper != null;
    }

    public void setCallback(NetRequestCallback callback) {
        this.callback = callback;
    }

    public void setLooper(Looper looper) {
        this.looper = looper;
    }
}
