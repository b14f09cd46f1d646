/*
 * Debug receiver that logs the action of every broadcast it gets. Only when the SDK is in debug
 * mode does it unpack a model run's result flag, model name and output map from the intent extras
 * and log them, with the map rendered as JSON.
 */
package com.tmall.android.dai.internal.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.LogUtil;

import java.util.HashMap;

public class TestBcnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logD("TestBcnReceiver", "onReceive, action=" + intent.getAction());
        if (SdkContext.getInstance().isDebugMode()) {
            // A missing result extra reads as false, so an absent flag looks the same as a failed
            // run.
            Boolean result = intent.getBooleanExtra("com.tmall.android.dai.intent.extra.RESULT", false);
            String modelName = intent.getStringExtra("com.tmall.android.dai.intent.extra.MODEL_NAME");
            HashMap<String, HashMap<String, Object>> outputData =
                    (HashMap<String, HashMap<String, Object>>) intent.getSerializableExtra("com.tmall.android.dai.intent.extra.OUTPUT_DATA");
            LogUtil.logD("TestBcnReceiver", "接收到运行完成广播。result=" + result + ",modelName="
                    + modelName + ", outputData=" + JsonUtil.toJson(outputData));
        }
    }
}
