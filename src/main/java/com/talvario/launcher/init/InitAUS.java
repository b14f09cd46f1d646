/*
 * At startup, logs the start and gives the application to UploaderGlobal as its context; the
 * params map is not read.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.brinoro.export.UploaderGlobal;
import com.talvario.log.DesignerLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 文件上传服务（AUS）初始化：上传器需要应用的context
 */
public class InitAUS implements Serializable {

    private static final String TAG = "InitAUS";

    public void init(Application app, HashMap<String, Object> params) {
        DesignerLog.debug(TAG, "init aus start");
        UploaderGlobal.setContext(app);
    }
}
