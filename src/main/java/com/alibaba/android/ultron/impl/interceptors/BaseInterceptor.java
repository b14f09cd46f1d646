/*
 * Abstract base for network interceptors whose constructor logs, at debug level, the concrete
 * subclass name each time one is built.
 */
package com.alibaba.android.ultron.impl.interceptors;

import android.util.Log;

import anetwork.channel.interceptor.Interceptor;

public abstract class BaseInterceptor implements Interceptor {
    public BaseInterceptor() {
        Log.d("BaseInterceptor", getClass().getSimpleName() + " has been constructed");
    }
}
