/*
 * Service that resolves bridge names to plugin classes: only the name "WVCmyComment" maps to
 * CommentJsBridge, and any other or empty name yields null. Binding is not supported, since onBind
 * returns null.
 */
package com.taobao.android.cmykit.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

public class CommentJsBridgeService extends Service implements IJsBridgeService {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String name) {
        if(!TextUtils.isEmpty(name)&&name.equals("WVCmyComment"))
            return CommentJsBridge.class;
        return null;
    }

}
