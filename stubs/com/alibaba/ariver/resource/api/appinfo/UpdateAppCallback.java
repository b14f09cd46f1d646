package com.alibaba.ariver.resource.api.appinfo;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's answer of an app-info update: the models it got, or why it
 * failed.
 */
public interface UpdateAppCallback {

    void onSuccess(List<AppModel> appModels);

    void onError(UpdateAppException e);
}
