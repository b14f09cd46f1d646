/*
 * Android service that cannot be bound and only answers JS bridge lookups, mapping the bridge name
 * WVTaopaiDraftBox to IHomeDraftPlugin.
 */
package com.taobao.taopai.business.module.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

import com.taobao.taopai.business.module.ihome.windvane.draft.IHomeDraftPlugin;

public class IHomeWVDraftService extends Service implements IJsBridgeService {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String s) {
        // Any other name, including an empty or null one, yields null, meaning no plugin.
        if (!TextUtils.isEmpty(s) && s.equals("WVTaopaiDraftBox")) {
            return IHomeDraftPlugin.class;
        }
        return null;
    }
}
