/*
 * Collects the looper, callbacks and delay that an ExposeHandler needs. build hands this object to
 * ExposeHandler's public constructor, which reads each value through the getters. Every setter
 * returns the builder for chaining.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.os.Looper;

import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeDistinctCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeFilterCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeViewVisibleCallback;

public class ExposeHandlerBuilder {

    /**
     * 延迟触发
     */
    private long exposeDelay = 0;

    /**
     * Decides which thread runs handleMessage, and therefore which thread calls the exposure
     * callbacks.
     */
    private final Looper looper;

    private IExposeDistinctCallback distinctCallback;

    private IExposeCallback exposeCallback;

    private IExposeFilterCallback filterCallback;

    private IExposeViewVisibleCallback visibleCallback;

    public ExposeHandlerBuilder(Looper looper) {
        this.looper = looper;
    }

    /**
     * The looper, exposeCallback and visibleCallback go to parameters marked non-null, so set them
     * before building; the distinct and filter callbacks may stay null.
     */
    public ExposeHandler build() {
        return new ExposeHandler(this);
    }

    /**
     * In ms; stays 0 unless set, in which case messages are handled on the next pass of the
     * looper.
     */
    public ExposeHandlerBuilder setExposeDelay(long exposeDelay) {
        this.exposeDelay = exposeDelay;
        return this;
    }

    public ExposeHandlerBuilder setDistinctCallback(IExposeDistinctCallback distinctCallback) {
        this.distinctCallback = distinctCallback;
        return this;
    }

    public ExposeHandlerBuilder setExposeCallback(IExposeCallback exposeCallback) {
        this.exposeCallback = exposeCallback;
        return this;
    }

    public ExposeHandlerBuilder setFilterCallback(IExposeFilterCallback filterCallback) {
        this.filterCallback = filterCallback;
        return this;
    }

    public long getExposeDelay() {
        return exposeDelay;
    }

    public IExposeDistinctCallback getDistinctCallback() {
        return distinctCallback;
    }

    public IExposeCallback getExposeCallback() {
        return exposeCallback;
    }

    public IExposeFilterCallback getFilterCallback() {
        return filterCallback;
    }

    public Looper getLooper() {
        return looper;
    }

    public IExposeViewVisibleCallback getVisibleCallback() {
        return visibleCallback;
    }

    public ExposeHandlerBuilder setVisibleCallback(IExposeViewVisibleCallback visibleCallback) {
        this.visibleCallback = visibleCallback;
        return this;
    }
}
