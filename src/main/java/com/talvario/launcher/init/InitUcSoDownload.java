package com.talvario.launcher.init;

import android.app.Application;
import android.taobao.windvane.extra.uc.WVUCWebView;

import com.talvario.log.DesignerLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Kernel of the web container. Pages run in the system web view until a downloaded UC kernel is
 * installed; no kernel is installed here, so the system web view is kept.
 */
public class InitUcSoDownload implements Serializable {

    private static final String TAG = "InitUcSoDownload";

    public void initUcSo(Application app, HashMap<String, Object> params) {
        DesignerLog.debug(TAG, "init uc so start");
        WVUCWebView.setUseSystemWebView(true);
    }
}
