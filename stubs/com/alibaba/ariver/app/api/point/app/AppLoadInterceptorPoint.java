package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's app-load interceptor point: told of an app about to load
 * (its id, start and engine parameters, and the load result being made).
 */
public interface AppLoadInterceptorPoint extends Extension {

    void intercept(String appId, Bundle extra, Bundle engineParams, AppLoadResult appLoadResult);
}
