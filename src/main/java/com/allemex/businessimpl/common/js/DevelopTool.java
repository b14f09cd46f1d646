/*
 * Adds one action, "configCenterData", to the WindVane developer-tool plugin. It answers the page
 * with the Orange ConfigCenter's index and configs in a single success callback.
 */
package com.allemex.businessimpl.common.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.api.WVDevelopTool;

import com.taobao.orange.ConfigCenter;

public class DevelopTool extends WVDevelopTool {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("configCenterData".equals(action)) {
            configCenterData(params, callback);
        }

        // True is returned for every action name, including ones that are not handled above.
        return true;
    }

    public final void configCenterData(String params, WVCallBackContext callback) {
        WVResult wvResult = new WVResult();
        // The map from getIndexAndConfigs is set as the result data as it stands.
        wvResult.setData(ConfigCenter.getInstance().getIndexAndConfigs());
        callback.success(wvResult);
    }
}
