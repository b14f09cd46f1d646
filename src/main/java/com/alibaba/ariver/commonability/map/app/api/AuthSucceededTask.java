/*
 * Runs on the main thread after authorization succeeds and passes the bridge reply to the waiting
 * H5DataCallback; a non-null value is what tells that receiver that access was granted.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.fastjson.JSONObject;

class AuthSucceededTask implements Runnable {
    final AuthResultCallback resultCallback;
    final JSONObject result;

    AuthSucceededTask(AuthResultCallback resultCallback, JSONObject result) {
        this.resultCallback = resultCallback;
        this.result = result;
    }

    @Override
    public void run() {
        H5DataCallback callback = resultCallback.authTask.callback;
        if (callback != null) {
            callback.onData(result);
        }
    }
}
