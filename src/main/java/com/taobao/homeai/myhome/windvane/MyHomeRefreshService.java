/*
 * Service that maps the JS bridge API name "IHEMyHome" to MyHomeRefreshPlugin; returning null from
 * onBind refuses binding.
 */
package com.taobao.homeai.myhome.windvane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.text.TextUtils;

public class MyHomeRefreshService extends Service implements IJsBridgeService {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String apiName) {
        // Any other name, or an empty one, yields null.
        if (!TextUtils.isEmpty(apiName) && apiName.equals("IHEMyHome")) {
            return MyHomeRefreshPlugin.class;
        }
        return null;
    }
}
