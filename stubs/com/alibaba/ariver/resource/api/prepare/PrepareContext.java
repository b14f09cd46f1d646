package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's context of an app launch's preparation: the app id, start
 * and scene parameters, the app info set up for it (and whether the launch request brought it),
 * and how the app info is updated.
 */
public class PrepareContext {

    public UpdateMode updateMode = UpdateMode.SYNC_TRY;

    private final String mAppId;
    private final Bundle mStartParams;
    private final Bundle mSceneParams;
    private AppModel mAppModel;
    private boolean mOriginHasAppInfo;

    public PrepareContext(String appId, Bundle startParams, Bundle sceneParams) {
        mAppId = appId;
        mStartParams = startParams;
        mSceneParams = sceneParams;
    }

    public String getAppId() {
        return mAppId;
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

    public void setupAppInfo(AppModel appModel) {
        mAppModel = appModel;
    }

    public boolean isOriginHasAppInfo() {
        return mOriginHasAppInfo;
    }

    public void setOriginHasAppInfo(boolean originHasAppInfo) {
        mOriginHasAppInfo = originHasAppInfo;
    }
}
