/*
 * At startup, logs the start, then passes the application and the launcher's params map unchanged
 * to a new InitZCacheTask.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.taobao.windvane.packageapp.adaptive.InitZCacheTask;

import com.talvario.log.DesignerLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Offline web package cache (ZCache) of the web container.
 */
public class InitZCache implements Serializable {

    private static final String TAG = "InitZCache";

    public void initZCache(Application app, HashMap<String, Object> params) {
        DesignerLog.debug(TAG, "init zcache start");
        new InitZCacheTask().init(app, params);
    }
}
