/*
 * Callback for an app-info load, reached on a worker thread either with the loaded app models or
 * with error code, message and extra data.
 */
package com.alibaba.triver.appinfo.core;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface AppInfoCallBack {
    @WorkerThread
    void onAppInfoLoaded(String appId, List<AppModel> appModels);

    @WorkerThread
    void onAppInfoError(String appId, String errorCode, String errorMessage, JSONObject extArgs);
}
