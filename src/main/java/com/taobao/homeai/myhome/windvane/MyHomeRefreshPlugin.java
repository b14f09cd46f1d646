package com.taobao.homeai.myhome.windvane;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.taobao.homeai.AppGlobals;

public class MyHomeRefreshPlugin extends WVApiPlugin {
    public static final String ACTION_REFRESH_MY_HOME = "ihome.intent.action.refresh_myhome";
    private static final String ACTION_REFRESH = "refreshMyHome";

    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        // Only refreshMyHome is handled: it sends a local broadcast, reaching only receivers
        // registered with LocalBroadcastManager in this process, then reports success. Other
        // actions return false so the bridge reports them as not handled.
        if (ACTION_REFRESH.equals(action)) {
            Intent intent = new Intent(ACTION_REFRESH_MY_HOME);
            LocalBroadcastManager.getInstance(AppGlobals.getContext()).sendBroadcast(intent);
            context.success();
            return true;
        }
        return false;
    }
}
