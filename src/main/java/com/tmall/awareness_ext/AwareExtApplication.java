/*
 * Application subclass whose start-up only logs an info message before running the default
 * Application setup.
 */
package com.tmall.awareness_ext;

import android.app.Application;

import com.tmall.awareness_sdk.utils.AwareLog;

public class AwareExtApplication extends Application {
    private static final String TAG = "AwareExtApplication";

    @Override
    public void onCreate(){
        AwareLog.i(TAG, "onCreate");
        super.onCreate();
    }
}
