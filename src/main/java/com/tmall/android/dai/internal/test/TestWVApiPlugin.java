/*
 * WindVane bridge plugin, registered under WVTaobaoDeviceAI, that lets a web page switch on
 * realtime debugging. The startRealtimeDebug action passes its params to LogUtil, turns on SDK
 * debug mode, logs and reports the switch, then asks the config service to sync, reporting success
 * or error to the callback when one is given.
 */
package com.tmall.android.dai.internal.test;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.LogUtil;

/**
 * 测试h5启动实时调试模式
 */
public class TestWVApiPlugin extends WVApiPlugin {
    public static final String TAG = "TestWVApiPlugin";

    public static final String API_SERVER_NAME = "WVTaobaoDeviceAI";

    /**
     * Must run before any page can reach the plugin by this name.
     */
    public static void register() {
        WVPluginManager.registerPlugin(API_SERVER_NAME, TestWVApiPlugin.class);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        LogUtil.logD(TAG, "action=" + action + ", param=" + params + ", callback=" + callbackContext);
        if (TextUtils.equals("startRealtimeDebug", action)) {
            // Empty or null params reject the call without touching debug state.
            if (TextUtils.isEmpty(params)) {
                if (callbackContext != null) {
                    callbackContext.error();
                }
            } else {
                // 开启实时调试模式
                LogUtil.enableRealtimeDebug(params);
                SdkContext.getInstance().setDebugMode(true);
                LogUtil.logDAndReport(TAG, "开启实时调试模式。");
                // 同步云控开关配置信息
                SdkContext.getInstance().getConfigService().syncConfig();

                if (callbackContext != null) {
                    callbackContext.success();
                }
            }
        }
        return false;
    }
}
