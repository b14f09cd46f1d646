/*
 * Reports the running app's identity: appkey from SDKConfig, ttid and version from TaoPackageInfo,
 * and a display name from the application label.
 */
package com.ali.adapt.impl.content;

import android.content.Context;
import android.taobao.common.SDKConfig;

import com.ali.adapt.api.content.AliAppInfo;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoPackageInfo;

public class AliAppInfoImpl implements AliAppInfo {
    public String appkey() {
        return SDKConfig.getInstance().getGlobalAppkey();
    }

    public String name() {
        return loadAppLabel(Globals.getApplication());
    }

    public String ttid() {
        return TaoPackageInfo.getTTID();
    }

    public String version() {
        return TaoPackageInfo.getVersion();
    }

    /**
     * The label is resolved through the package manager, so a label given as a string resource
     * comes back as its text.
     */
    private static String loadAppLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
