/*
 * Answers getClientInfo with the host app's name and version from AppPackageInfo and the package
 * name from the plugin context. Any other action returns false.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.talvario.appinfo.AppPackageInfo;

/**
 * 实现TB的WindVane中的WVClient插件: tells the page which app and version hosts it.
 */
public class TBWVClientImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("getClientInfo".equals(action)) {
            WVResult result = new WVResult();
            result.addData("appName", AppPackageInfo.getAppName());
            result.addData("appVersion", AppPackageInfo.getAppVersion());
            // The package of the context the plugin runs in.
            result.addData("packageName", mContext.getPackageName());
            callback.success(result);
            return true;
        }
        return false;
    }
}
