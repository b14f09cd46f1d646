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
}
