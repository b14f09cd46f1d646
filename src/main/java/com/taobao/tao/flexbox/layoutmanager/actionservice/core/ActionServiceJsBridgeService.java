/*
 * Android Service that acts as a WindVane IJsBridgeService lookup. It maps the JS object name
 * "ActionService" to ActionServiceJsBridge and returns null for an empty name or any other name,
 * and it offers no binding.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

public class ActionServiceJsBridgeService extends Service implements IJsBridgeService {

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String jsObject) {
        if (TextUtils.isEmpty(jsObject)) {
            return null;
        }

        if (jsObject.equals("ActionService")) {
            return ActionServiceJsBridge.class;
        }

        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
