package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's call context: the activity a bridge call came from, its app
 * and plugin, and
 * sending an event to the calling page (plain: no page renderer runs, so the event reaches no page
 * and its callback hears no answer).
 */
public interface ApiContext {

    Activity getActivity();

    /** The application context of the calling activity (null when the call has no activity). */
    default android.content.Context getAppContext() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getApplicationContext();
    }

    /** The view of the page the call came from (none: no page renderer runs). */
    default android.view.View getInternalView() {
        return null;
    }

    /** The calling mini-app's id (null when the call has no app). */
    default String getAppId() {
        return null;
    }

    /** The plugin the call came from (null when the app itself made it). */
    default String getPluginId() {
        return null;
    }

    default void sendEvent(String eventName, JSONObject data, SendToRenderCallback callback) {
        if (callback != null) {
            callback.onCallBack(null);
        }
    }
}
