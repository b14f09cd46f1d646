package com.alibaba.ariver.resource.api.appinfo;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;

/**
 * Stand-in for the mini-app runtime's app-info update request: the app id and the version wanted
 * ("*" for the newest), whether it is forced, its update mode, the scene it is queried for and its
 * extra parameters.
 */
public class UpdateAppParam {

    private final String mAppId;
    private final String mVersion;
    private boolean mForce;
    private UpdateMode mUpdateMode = UpdateMode.ASYNC;
    private AppInfoScene mQueryScene;
    private Bundle mExtras;

    public UpdateAppParam(String appId, String version) {
        mAppId = appId;
        mVersion = version;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isForce() {
        return mForce;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public UpdateMode getUpdateMode() {
        return mUpdateMode;
    }

    public void setUpdateMode(UpdateMode updateMode) {
        mUpdateMode = updateMode;
    }

    public AppInfoScene getQueryScene() {
        return mQueryScene;
    }

    public void setQueryScene(AppInfoScene queryScene) {
        mQueryScene = queryScene;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public void setExtras(Bundle extras) {
        mExtras = extras;
    }
}
