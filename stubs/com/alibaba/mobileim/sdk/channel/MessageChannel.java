/** Stand-in for the WangWang open SDK's MessageChannel: hands a request Bundle to the WangWang app by intent and accepts answers addressed to this app. */
package com.alibaba.mobileim.sdk.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MessageChannel {
    public static final String WW_PACKAGE = "com.alibaba.mobileim";
    public static final String ACTION_SEND = "com.alibaba.mobileim.sdk.SEND";
    public static final String KEY_APP_ID = "wwapi_app_id";
    public static final String KEY_PACKAGE = "wwapi_package";
    public static final String KEY_SDK_VERSION = "wwapi_sdk_version";

    /** Starts the WangWang app with the request; false when no app takes it. */
    public static boolean send(Context context, String packageName, String appId, Bundle bundle, int sdkVersion) {
        if (context == null || bundle == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.setPackage(WW_PACKAGE);
        intent.putExtras(bundle);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_PACKAGE, packageName);
        intent.putExtra(KEY_SDK_VERSION, sdkVersion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the answer names this app's id and package. */
    public static boolean handleResp(Intent intent, String appId, String packageName) {
        if (intent == null || appId == null) {
            return false;
        }
        return appId.equals(intent.getStringExtra(KEY_APP_ID))
                && (packageName == null || packageName.equals(intent.getStringExtra(KEY_PACKAGE)));
    }
}
