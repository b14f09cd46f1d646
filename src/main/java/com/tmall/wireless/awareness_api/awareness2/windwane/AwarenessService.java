/*
 * Android Service that WindVane queries for a JS bridge class: it returns TMAwarenessPlugin for
 * the exact worker tag "Awareness" and null otherwise, and onBind returns null, so the service
 * cannot be bound.
 */
package com.tmall.wireless.awareness_api.awareness2.windwane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

/**
 * 为WindVane提供"Awareness"对应的js bridge插件
 */
public class AwarenessService extends Service implements IJsBridgeService{
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @SuppressWarnings("rawtypes") @Override public Class<? extends WVApiPlugin> getBridgeClass(String workerTag) {
    if(!TextUtils.isEmpty(workerTag) && workerTag.equals("Awareness")){
      return TMAwarenessPlugin.class;
    }
    return null;
  }
}
