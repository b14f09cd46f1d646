/*
 * Holds the trace-debug panel state for one App and schedules every panel view change on the main
 * thread. The manager is disabled when the app has no AppContext. showPanel() builds the info
 * panel once, in the connecting state. After that, togglePanel() alternates between two tasks. The
 * connected task shows a success text. The failed task shows a failure text and adds a state view
 * whose exit button closes the app. The current mode picks which string resource each task shows.
 */
package com.alibaba.ariver.tracedebug.core;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.R;
import com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView;
import com.alibaba.ariver.tracedebug.view.TraceDebugStateView;

public class TraceDebugViewManager {

    /**
     * Logger's tag.
     */
    private static final String tag =
        "AriverTraceDebug:" + TraceDebugViewManager.class.getSimpleName();

    /**
     * 容器上下文引用
     */
    private App app;

    /**
     * 容器上下文
     */
    private AppContext appContext;

    /**
     * 调试是否为开启状态
     */
    private volatile boolean enabled;

    /**
     * 调试模式
     */
    private volatile TraceDebugMode mode;

    /**
     * 调试面板创建状态
     */
    private volatile boolean panelCreated;

    /**
     * 调试面板状态
     */
    private volatile boolean panelVisible;

    /**
     * 调试面板VIEW
     */
    private TraceDebugInfoPanelView infoPanel;

    /**
     * 调试状态VIEW
     */
    private TraceDebugStateView stateView;

    public TraceDebugViewManager(App app, TraceDebugMode mode) {
        this.app = app;
        this.appContext = app.getAppContext();
        // Without an AppContext there is no Android context to build views from, so every public
        // call becomes a no-op.
        this.enabled = appContext != null;
        this.mode = mode;
    }

    /**
     * 退出按钮回调
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The exit button ends the whole App, not just the panel.
            if (app != null) {
                app.exit();
            }
        }
    };

    /**
     * 展开调试DebugPanel任务
     */
    private Runnable showPanelTask = new Runnable() {
        @Override
        public void run() {
            infoPanel = new TraceDebugInfoPanelView(appContext.getContext());
            infoPanel.setStateConnecting(R.string.tiny_trace_debug_connecting);
            // panelCreated is set on the main thread only after the panel exists. togglePanel()
            // does nothing until this task has run.
            panelCreated = true;
        }
    };

    /**
     * 连接调试成功的Debug Panel展开
     */
    private Runnable connectedTask = new Runnable() {
        // Maps the mode to the text shown after a successful connection. Any mode not listed
        // yields 0.
        int connectedText(TraceDebugMode mode) {
            switch (mode) {
                case TRACE_DEBUG:
                    return R.string.tiny_trace_debug_connected;
                case NET_DEBUG:
                    return R.string.tiny_trace_debug_network_connected;
                case EXPERIENCE_DEBUG:
                    return R.string.tiny_trace_debug_experience_connected;
                default:
                    return 0;
            }
        }

        @Override
        public void run() {
            // Reads the mode field when the task runs on the main thread, not when it was posted.
            infoPanel.setStateConnected(connectedText(mode));
        }
    };

    /**
     * 连接调试失败的Debug Panel展开
     */
    private Runnable failedTask = new Runnable() {
        // Maps the mode to the panel's disconnected text. Any mode not listed yields 0.
        int disconnectedText(TraceDebugMode mode) {
            switch (mode) {
                case TRACE_DEBUG:
                    return R.string.tiny_trace_debug_disconnected;
                case NET_DEBUG:
                    return R.string.tiny_trace_debug_network_disconnected;
                case EXPERIENCE_DEBUG:
                    return R.string.tiny_trace_debug_experience_disconnected;
                default:
                    return 0;
            }
        }

        // Maps the mode to the text on the state view with the exit button. Any mode not listed
        // yields 0.
        int interruptText(TraceDebugMode mode) {
            switch (mode) {
                case TRACE_DEBUG:
                    return R.string.tiny_trace_debug_connect_interrupt;
                case NET_DEBUG:
                    return R.string.tiny_trace_debug_network_connect_interrupt;
                case EXPERIENCE_DEBUG:
                    return R.string.tiny_trace_debug_experience_connect_interrupt;
                default:
                    return 0;
            }
        }

        @Override
        public void run() {
            infoPanel.setStateConnectFailed(disconnectedText(mode));
            // 链接断开时创建关闭按钮View
            stateView = new TraceDebugStateView(appContext.getContext());
            stateView.setStateText(interruptText(mode));
            stateView.setVisibility(View.VISIBLE);
            stateView.setExitListener(exitListener);
        }
    };

    public void showPanel() {
        if (!enabled) {
            return;
        }
        // Repeat calls do nothing once the panel has been created.
        if (!this.panelCreated) {
            ExecutorUtils.runOnMain(this.showPanelTask);
        }
    }

    public void togglePanel() {
        if (!enabled || !panelCreated || appContext == null) {
            return;
        }
        RVLogger.d(tag, "toggleTraceDebugPanelStatus...");
        // panelVisible flips right away on the calling thread, before the posted task runs.
        // Starting from false, the first toggle posts the connected task, the second the failed
        // task, and the third the connected task again.
        if (!panelVisible) {
            ExecutorUtils.runOnMain(this.connectedTask);
        } else {
            ExecutorUtils.runOnMain(this.failedTask);
        }
        panelVisible = !panelVisible;
    }

}
