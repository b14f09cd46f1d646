package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's app-load point: told when an app is loaded with its start
 * parameters, and answers through the callback.
 */
public interface AppLoadPoint extends Extension {

    void loadApp(String appId, Bundle startParams, Bundle extraData, LoadResultCallback callback);

    /** What a load answers. */
    interface LoadResultCallback {
        void onSuccess();

        void onFailed(int errorCode, String errorMessage);
    }
}
