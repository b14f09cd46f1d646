/*
 * Runs on the main thread after location authorization is refused and reports the refusal by
 * passing null to the waiting H5DataCallback, when one was given.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;

class AuthFailedTask implements Runnable {

    final AuthResultCallback resultCallback;

    AuthFailedTask(AuthResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        H5DataCallback callback = resultCallback.authTask.callback;
        if (callback != null) {
            callback.onData(null);
        }
    }
}
