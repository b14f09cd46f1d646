/*
 * Answers getInfo with the device brand and model, the Android release and API level, and the
 * screen width, height and density. The screen values come from the plugin context's display
 * metrics. Any other action returns false.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.os.Build;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.DisplayMetrics;

/**
 * 实现TB的WindVane中的TBDeviceInfo插件: the device model, system and screen.
 */
public class TBDeviceInfoImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("getInfo".equals(action)) {
            getInfo(callback);
            return true;
        }
        return false;
    }

    private void getInfo(WVCallBackContext callback) {
        WVResult result = new WVResult();
        result.addData("brand", Build.BRAND);
        result.addData("model", Build.MODEL);
        result.addData("platform", "android");
        result.addData("osVersion", Build.VERSION.RELEASE);
        result.addData("sdkInt", Build.VERSION.SDK_INT);
        // Width and height are in pixels for the current configuration. Density is the scale
        // factor; for example, 3.0 means 3 px per dp.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        result.addData("screenWidth", metrics.widthPixels);
        result.addData("screenHeight", metrics.heightPixels);
        result.addData("density", metrics.density);
        callback.success(result);
    }
}
