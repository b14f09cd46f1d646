/*
 * Traces the map view's lifecycle and messaging hooks to the log under the tag RVEmbedMapView, but
 * only once onCreate has found both the app's debug mode and the debug-tools config switch on.
 * Every hook follows the same pattern: when debugging is off it returns true at once, otherwise it
 * logs its own name and returns false. sendAction packs an action type and its parameters into a
 * timestamped Message and routes it through sendMessage, so actions are logged the same way as
 * messages.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Logs map lifecycle events while debug tools are enabled.
 */
public class DebugToolsController extends H5MapController {

    /**
     * Set only in onCreate and never cleared here, so any hook called before onCreate sees false
     * and returns true without logging.
     */
    protected boolean debugEnabled;

    public static final String ACTION_RENDER_CHANGE = "renderChange";

    public static final String ACTION_DEBUG_LOGGER = "debugLogger";

    /**
     * Bundle keys that sendAction uses to store the action's parameters, type and send time in a
     * Message.
     */
    public static final String KEY_ACTION_PARAM = "actionParam";

    public static final String KEY_ACTION_TYPE = "actionType";

    public static final String KEY_ACTION_TIME = "actionTime";

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public DebugToolsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public boolean onCreate() {
        // Both conditions must hold; if either is false the flag keeps its earlier value, which is
        // false unless an earlier onCreate already set it.
        if (container.appInfoController.isDebug() && container.configController.isDebugToolsEnabled()) {
            debugEnabled = true;
        }
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onCreate");

        return false;
    }

    public boolean getView(int width, int height, Map<String, String> options) {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.getView");
        return false;
    }

    public boolean restoreView(int width, int height, Map<String, String> options) {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.restoreView");
        return false;
    }

    public boolean onResume() {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onResume");
        return false;
    }

    public boolean onPause() {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onPause");
        return false;
    }

    public boolean onDestroy() {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onDestroy");
        return false;
    }

    public boolean onAttached() {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onAttached");
        return false;
    }

    public boolean onDetached() {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onDetached");
        return false;
    }

    public boolean onReceivedMessage(String eventName, JSONObject data) {
        if (!debugEnabled)
            return true;
        // Only the event name is logged; the data payload is not written out.
        RVLogger.d("RVEmbedMapView","DebugToolsController.onReceivedMessage: " + eventName);
        return false;
    }

    public boolean onReceivedRender(JSONObject data) {
        if (!debugEnabled)
            return true;
        RVLogger.d("RVEmbedMapView","DebugToolsController.onReceivedRender");
        return false;
    }

    public boolean sendMessage(Message msg) {
        if (!debugEnabled)
            return true;
        // The message goes into the log through its toString form; nothing else is done with it,
        // so the result is false whenever debugging is on.
        RVLogger.d("RVEmbedMapView","DebugToolsController.sendMessage: " + msg);
        return false;
    }

    public boolean sendAction(String actionType, Bundle actionParam) {
        if (!debugEnabled)
            return true;

        // The time is taken when the action is packed, not when it is logged; a null actionParam
        // is still stored under its key.
        Bundle data = new Bundle();
        data.putString(KEY_ACTION_TYPE, actionType);
        data.putParcelable(KEY_ACTION_PARAM, actionParam);
        data.putLong(KEY_ACTION_TIME, System.currentTimeMillis());

        Message message = new Message();
        message.setData(data);

        // Delegating to sendMessage keeps a single log path and makes the result false whenever
        // debugging is enabled.
        return sendMessage(message);
    }

    public boolean afterGetView(int width, int height, Map<String, String> options) {
        if (!debugEnabled)
            return true;

        RVLogger.d("RVEmbedMapView","DebugToolsController.afterGetView");

        return false;
    }

    public boolean afterRestoreView(int width, int height, Map<String, String> options) {
        if (!debugEnabled)
            return true;

        RVLogger.d("RVEmbedMapView","DebugToolsController.afterRestoreView");

        return false;
    }
}
