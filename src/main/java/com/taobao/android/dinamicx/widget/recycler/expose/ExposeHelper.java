/*
 * Ties exposure tracking to one RecyclerView. start builds an ExposeHandler on either the main
 * looper or the shared DX handler thread, wraps it in a child attach listener and a scroll
 * listener, and registers both; stop undoes all of that. The remaining public methods forward to
 * the handler or the attach listener and do nothing before start or after stop. The callbacks and
 * minStayTime are copied from the builder once and reused each time start builds a new handler.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.config.DXConfigCenter;
import com.taobao.android.dinamicx.thread.DXRunnableManager;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeDistinctCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeFilterCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeStayCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeViewVisibleCallback;

public class ExposeHelper {

    private final RecyclerView recyclerView;

    private final IExposeCallback exposeCallback;

    private final IExposeFilterCallback filterCallback;

    private final IExposeDistinctCallback distinctCallback;

    private final IExposeStayCallback stayCallback;

    private final IExposeViewVisibleCallback visibleCallback;

    private final long minStayTime;

    private ExposeHandler handler;

    /**
     * Guards start and stop so that listeners are registered at most once per start.
     */
    private boolean started = false;

    private ExposeScrollerListener scrollerListener;

    private ExposeChildAttachListener attachListener;

    private JSONArray exposeData;

    ExposeHelper(@NonNull RecyclerView recyclerView, @NonNull ExposeHelperBuilder builder) {
        this.recyclerView = recyclerView;
        this.stayCallback = builder.getStayCallback();
        this.filterCallback = builder.getFilterCallback();
        this.exposeCallback = builder.getExposeCallback();
        this.distinctCallback = builder.getDistinctCallback();
        this.visibleCallback = builder.getVisibleCallback();
        this.minStayTime = builder.getMinStayTime();
    }

    public void checkExposure() {
        if (!started) {
            return;
        }

        if (attachListener != null) {
            attachListener.checkExposure();
        }
    }

    public void start() {

        if (started) {
            return;
        }

        //曝光线程已崩溃时不启动
        if (DXRunnableManager.getHandlerThread().getNativeCrashed()) {
            // Leaves the helper stopped when the shared thread's loop has already ended, since
            // messages sent to its looper would not be processed.
            started = false;
            return;
        }

        started = true;

        // Config chooses whether exposure callbacks run on the main thread or on the shared
        // handler thread.
        ExposeHandlerBuilder handlerBuilder = new ExposeHandlerBuilder(DXConfigCenter.isExposeOnMainLooper() ? Looper.getMainLooper() : DXRunnableManager.getHandlerThread().getLooper());
        handlerBuilder.setExposeCallback(exposeCallback);
        handlerBuilder.setDistinctCallback(distinctCallback);
        // minStayTime doubles as the exposure delay, so with the default 500 ms an item is checked
        // 500 ms after attaching, the same threshold that applies to reported stays.
        handlerBuilder.setExposeDelay(minStayTime);
        handlerBuilder.setVisibleCallback(visibleCallback);
        handlerBuilder.setFilterCallback(filterCallback);

        handler = handlerBuilder.build();

        // Both listeners share this handler and are rebuilt on every start.
        attachListener = new ExposeChildAttachListener(recyclerView, handler, stayCallback, visibleCallback, minStayTime);
        scrollerListener = new ExposeScrollerListener(handler, attachListener);

        recyclerView.addOnScrollListener(scrollerListener);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);

    }

    public void stop() {

        if (!started) {
            return;
        }
        started = false;

        if (attachListener != null) {
            attachListener.release();
            recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        }

        if (scrollerListener != null) {
            recyclerView.removeOnScrollListener(scrollerListener);
        }

        if (exposeData != null) {
            exposeData.clear();
        }

        // Drops queued messages before release nulls the callbacks that handleMessage would use.
        handler.removeCallbacksAndMessages(null);
        handler.release();
        handler = null;
    }

    public void reportExposure() {
        if (handler != null) {
            // Replays cached not-yet-visible messages, then requeues a delayed message for every
            // tracked, laid-out item; keys already exposed are still skipped in handleMessage.
            handler.resendCachedMessages();
            attachListener.reportVisibleItems();
        }
    }

    public void checkStayTime() {
        if (!started) {
            return;
        }
        if (attachListener != null) {
            attachListener.checkStayTimes();
        }
    }

    public JSONArray getExposeData() {
        return exposeData;
    }

    public void resetExposure() {
        //重置handler中去重的内容和缓存的消息
        if (handler != null) {
            // Clearing the distinct keys lets already exposed items be reported again on their
            // next message.
            handler.reset();
        }
    }

    public void refreshExposure() {
        if (!started) {
            return;
        }

        if (attachListener != null) {
            attachListener.refreshExposure();
        }
    }

    public void setExposeData(JSONArray exposeData) {
        this.exposeData = exposeData;
    }
}
