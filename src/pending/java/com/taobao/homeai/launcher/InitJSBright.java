/*
 * Sets up the JS bridge by calling JSBridgeBootstrap.init, with start and end debug logs under the
 * InitJSBright tag around it.
 */
package com.taobao.homeai.launcher;

import android.app.Application;

import com.taobao.homeai.foundation.utils.LogUtils;
import com.taobao.homeai.jsbridge.JSBridgeBootstrap;

import java.io.Serializable;
import java.util.HashMap;

public class InitJSBright implements Serializable {

    public void init(Application app, HashMap<String, Object> configMap) {
        LogUtils.d("InitJSBright"," start");
        JSBridgeBootstrap.init();
        LogUtils.d("InitJSBright"," end");

    }
}
