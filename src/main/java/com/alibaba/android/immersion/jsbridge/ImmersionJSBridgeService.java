/*
 * Maps WindVane plugin names to plugin classes: only the exact name WVImmersionPlugin resolves to
 * ImmersionPlugin, and binding is refused, so the service works only through getBridgeClass.
 */
package com.alibaba.android.immersion.jsbridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

public class ImmersionJSBridgeService extends Service implements IJsBridgeService {

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String plugName) {
        Class AliWeather = null;
        // TextUtils.isEmpty is true for null as well as "", so a null or empty name falls through
        // and the method returns null.
        if(!TextUtils.isEmpty(plugName) && plugName.equals("WVImmersionPlugin")){
            AliWeather = ImmersionPlugin.class;
        }
        return AliWeather;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
