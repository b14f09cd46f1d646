package com.alibaba.ariver.resource.api.appinfo;

/**
 * Stand-in for the mini-app runtime's app-info updater: asks for the info of an app and answers the
 * callback.
 */
public interface IAppUpdater {

    void updateApp(UpdateAppParam param, UpdateAppCallback callback);
}
