package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's listener of an app launch's preparation: told when the app
 * info is known and when the preparation finished or failed.
 */
public interface PrepareCallback {

    void onGetAppInfo(AppModel appModel);

    void onFinish();

    void onFailed(PrepareException exception);
}
