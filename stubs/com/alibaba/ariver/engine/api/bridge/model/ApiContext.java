package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's call context: the activity a bridge call came from, and
 * sending an event to the calling page (plain: no page renderer runs, so the event reaches no page
 * and its callback hears no answer).
 */
public interface ApiContext {

    Activity getActivity();

    default void sendEvent(String eventName, JSONObject data, SendToRenderCallback callback) {
        if (callback != null) {
            callback.onCallBack(null);
        }
    }
}
