package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's app helpers: sends an event to an app's script (plain: no
 * engine runs the script, so the callback hears no answer).
 */
public class AppUtils {

    public static void sendToApp(App app, String event, JSONObject data, SendToRenderCallback callback) {
        if (callback != null) {
            callback.onCallBack(null);
        }
    }
}
