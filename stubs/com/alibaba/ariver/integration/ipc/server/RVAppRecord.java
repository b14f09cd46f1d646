package com.alibaba.ariver.integration.ipc.server;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's record of a started app: its app id, start token, start
 * and scene parameters, and app model.
 */
public class RVAppRecord {

    private String mAppId;
    private long mStartToken;
    private Bundle mStartParams;
    private Bundle mSceneParams;
    private AppModel mAppModel;
    private Class<?> mActivityClz;
    private android.app.ActivityManager.RunningTaskInfo mRunningTaskInfo;

    public String getAppId() {
        return mAppId;
    }

    public long getStartToken() {
        return mStartToken;
    }

    public Bundle getStartParams() {
        return mStartParams;
    }

    public Bundle getSceneParams() {
        return mSceneParams;
    }

    public AppModel getAppModel() {
        return mAppModel;
    }

    /** The activity class the app runs in, or null before it is launched. */
    public Class<?> getActivityClz() {
        return mActivityClz;
    }

    /** The task the app's activity runs in, when it was noted; else null. */
    public android.app.ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        return mRunningTaskInfo;
    }
}
