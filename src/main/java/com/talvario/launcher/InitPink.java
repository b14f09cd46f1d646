/*
 * Starts the feedback SDK's singleton launcher with the application context. The map argument is
 * not read, and the log line only marks the call.
 */
package com.talvario.launcher;

import android.app.Application;
import android.util.Log;

import com.taobao.pink.feedback.FeedbackLauncher;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 意见反馈 sdk
 *
 */
public class InitPink implements Serializable{
    public void init(Application application, HashMap<String, Object> map) {
        Log.e("InitPink", "InitPink");
        FeedbackLauncher.getInstance().init(application.getApplicationContext());
    }
}
