package com.talvario.launcher.init;

import android.app.Application;
import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.talvario.launcher.jsbridge.DesignerJSBridge;
import com.talvario.log.DesignerLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * WindVane web container: its context and the app's own JS bridge, which pages call as
 * "DesignerJSBridge".
 */
public class InitWindVane implements Serializable {

    private static final String TAG = "InitWindVane";

    public void initWindVane(Application app, HashMap<String, Object> params) {
        DesignerLog.debug(TAG, "init windvane start");
        GlobalConfig.context = app;
        WVPluginManager.registerPlugin(DesignerJSBridge.TAG, DesignerJSBridge.class);
    }
}
