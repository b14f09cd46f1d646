/** Stand-in for the mini-app canvas's TinyCanvasListener: what a host hears from one canvas widget (create/update/init, draw start and finish, touch events, status and warnings, pause, dispose). */
package com.alibaba.mobile.tinycanvas.widget;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

public interface TinyCanvasListener {
    void onCanvasEvent(View view, String type, JSONObject params);

    void onCanvasCreate();

    void onCanvasUpdate();

    void onCanvasInit();

    void onDrawStart();

    void onDrawFinished();

    void onCanvasStatus(String appId, boolean notifySurfaceUpdate);

    void onDispose();

    void onCanvasWarning(String bizId, boolean headless);

    void onPause();
}
