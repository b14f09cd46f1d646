/*
 * Writes map messages to RVLogger and, when the container's debug tools are enabled, also sends
 * each one as a "debugLogger" action. That action carries a Bundle with the level, tag and
 * message. debug and info both log through RVLogger.d and differ only in the level they send, 0 or
 * 1. error logs through RVLogger.e and sends 3.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class DebugLogger extends H5MapController {

    /**
     * These are the Bundle keys the debug tools read from each forwarded message.
     */
    public static final String KEY_MESSAGE = "MSG";
    public static final String KEY_TAG = "TAG";
    public static final String KEY_LEVEL = "LEVEL";
    public static final String TAG = "Map";
    public static final String TAG_MAP_CONTEXT = "MapContext";
    /**
     * Levels rise with severity and are sent as an int under KEY_LEVEL.
     */
    public static final int LOG_LEVEL_DEBUG = 0;
    public static final int LOG_LEVEL_INFO = 1;
    public static final int LOG_LEVEL_WARN = 2;
    public static final int LOG_LEVEL_ERROR = 3;

    public DebugLogger(H5MapContainer container) {
        super(container);
    }

    public void debug(String tag, String msg) {
        RVLogger.d(tag, msg);
        // RVLogger gets every message, while the debug-tools check runs on each call, so
        // forwarding follows the current setting.
        if (container.debugToolsController.isDebugEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_DEBUG);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, msg);
            container.debugToolsController.sendAction("debugLogger", bundle);
        }
    }

    public void info(String tag, String msg) {
        // Info messages go to RVLogger at debug level; only the forwarded level marks them as
        // info.
        RVLogger.d(tag, msg);
        if (container.debugToolsController.isDebugEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_INFO);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, msg);
            container.debugToolsController.sendAction("debugLogger", bundle);
        }
    }

    public void error(String tag, String msg) {
        // Errors go to RVLogger's error channel and are forwarded with level 3.
        RVLogger.e(tag, msg);
        if (container.debugToolsController.isDebugEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LEVEL, LOG_LEVEL_ERROR);
            bundle.putString(KEY_TAG, tag);
            bundle.putString(KEY_MESSAGE, msg);
            container.debugToolsController.sendAction("debugLogger", bundle);
        }
    }
}
