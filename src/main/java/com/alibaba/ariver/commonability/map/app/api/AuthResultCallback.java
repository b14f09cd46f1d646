/*
 * Receives the bridge reply to the location authorization request and hands the outcome to the
 * main thread, as an AuthFailedTask for a refusal or as an AuthSucceededTask carrying the raw
 * reply.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

class AuthResultCallback implements SendToNativeCallback {
    final AuthLocationTask authTask;

    AuthResultCallback(AuthLocationTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public void onCallback(JSONObject result, boolean keepCallback) {
        if (authTask.container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "authLocation: " + result);
        }
        // A reply without an error field reads as 0 and counts as success; only 5, 2001 and 2002
        // (the value of MoveToLocationAPI.ERROR_CODE_SILENT_DENY) count as refusal.
        int errorCode = JSONUtils.getInt(result, "error", 0);
        if (errorCode == 5 || errorCode == 2001 || errorCode == 2002) {
            RVLogger.d("RVEmbedMapView", "authLocation failed");
            ExecutorUtils.runOnMain(new AuthFailedTask(this));
        } else {
            ExecutorUtils.runOnMain(new AuthSucceededTask(this, result));
        }
    }
}
