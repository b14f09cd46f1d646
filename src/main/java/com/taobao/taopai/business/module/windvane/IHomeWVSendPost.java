/*
 * Android Service that WindVane uses only as a JS bridge registry: onBind returns null, so it
 * cannot be bound.
 */
package com.taobao.taopai.business.module.windvane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

/**
 * 生活家WindVane通信service，绑定入口IHomeSendPostPlugin
 */
public class IHomeWVSendPost extends Service implements IJsBridgeService {


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String s) {
        // Maps only the name "WVIHomeSendPost" to IHomeSendPostPlugin; any other name, or an empty
        // or null one, gives null.
        if (!TextUtils.isEmpty(s)&&s.equals("WVIHomeSendPost")){
            return IHomeSendPostPlugin.class;
        }else {
            return null;
        }
    }
}
