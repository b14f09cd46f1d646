/*
 * Lets the WindVane bridge resolve a plugin name to a plugin class; the service itself offers no
 * binding.
 */
package com.taobao.android.community.comment.jsbridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

public class CommentBizJSBridgeService extends Service implements IJsBridgeService {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String name) {
        // Only an exact match with CommentBizPlugin.PLUGIN_NAME returns its class; a null, empty
        // or different name returns null.
        if(!TextUtils.isEmpty(name)
                && name.equals(CommentBizPlugin.PLUGIN_NAME)){
            return CommentBizPlugin.class;
        }
        return null;
    }
}
