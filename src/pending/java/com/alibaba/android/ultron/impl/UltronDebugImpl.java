/*
 * Per-business debug hub. getInstance keeps one UltronDebugImpl per bizName in a static map, and
 * init sets up three sub-managers obtained by passing this object. Page lifecycle calls broadcast
 * status strings to every registered listener, while sendStatusCallback routes a command to the
 * one callback registered for it. destroy broadcasts a page-destroy event, releases the
 * sub-managers and drops listeners and context. The instance stays in the static map, so a later
 * getInstance for the same bizName returns it again.
 */
package com.alibaba.android.ultron.impl;

import android.content.Context;

import androidx.collection.ArraySet;

import com.alibaba.android.ultron.impl.detail_test.DetailDebugManager;
import com.alibaba.android.ultron.impl.tstudio.TStudioManager;
import com.alibaba.android.ultron.impl.ultron_debug.UltronDebugManager;
import com.alibaba.android.ultron.inter.IStatusListener;
import com.alibaba.android.ultron.inter.UltronDebugInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UltronDebugImpl implements UltronDebugInterface {

    /**
     * Keyed by bizName. Entries are added by getInstance and are not removed in this class.
     */
    private static Map<String, UltronDebugImpl> sDebugManagerMap = new HashMap<>();
    /**
     * ArraySet ignores a second add of the same listener object, so each listener is notified once
     * per event.
     */
    Set<IStatusListener> mStatusListeners = new ArraySet<>();
    /**
     * One callback per command. Registering again for the same command replaces the previous one.
     */
    Map<String, IStatusListener> mStatusCallback = new HashMap<>();
    Context mContext;
    String mBizName;

    private UltronDebugImpl(String bizName) {
        this.mBizName = bizName;
    }

    public static UltronDebugImpl getInstance(String bizName) {
        if (sDebugManagerMap.containsKey(bizName)) {
            return sDebugManagerMap.get(bizName);
        } else {
            UltronDebugImpl debugManager = new UltronDebugImpl(bizName);
            sDebugManagerMap.put(bizName, debugManager);
            return debugManager;
        }
    }

    @Override
    public void destroy() {
        // 通知子模块，引用置空
        sendStatusEvent("STATUS_PAGE_DESTROY", null);

        TStudioManager.getInstance(this).release();
        DetailDebugManager.getInstance(this).release();
        UltronDebugManager.getInstance(this).release();

        mStatusListeners.clear();
        mStatusCallback.clear();

        // After this getContext returns null, and DetailDebugManager's event handler returns early
        // on a null context.
        mContext = null;
    }

    @Override
    public String getBizName() {
        return mBizName;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void init(Context context) {
        // Stored first so sub-managers set up below can read it through getContext.
        mContext = context;

        TStudioManager.getInstance(this).init();
        DetailDebugManager.getInstance(this).registerListener();
        UltronDebugManager.getInstance(this).init();
    }

    @Override
    public boolean isConnectedStudio() {
        return TStudioManager.getInstance(this).isConnected();
    }

    @Override
    public void onCreate() {
        sendStatusEvent("STATUS_PAGE_CREATE", null);
    }

    @Override
    public void onPause() {
        sendStatusEvent("STATUS_PAGE_DISAPPEAR", null);
    }

    @Override
    public void onResume() {
        sendStatusEvent("STATUS_PAGE_APPEAR", null);
    }

    @Override
    public void registerStatusCallback(String command, IStatusListener statusCallback) {
        mStatusCallback.put(command, statusCallback);
    }

    @Override
    public void registerStatusListener(IStatusListener statusListener) {
        mStatusListeners.add(statusListener);
    }

    @Override
    public void sendStatusCallback(String command, Map<String, Object> status) {
        IStatusListener statusListener = mStatusCallback.get(command);

        // Commands with no registered callback are ignored.
        if (statusListener == null) {
            return;
        }

        statusListener.onStatus(command, status);
    }

    @Override
    public void sendStatusEvent(String event, Map<String, Object> status) {
        for (IStatusListener statusListener : mStatusListeners) {
            statusListener.onStatus(event, status);
        }
    }
}
