package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the mini-app runtime's environment service: what the host app tells the runtime
 * about itself (application, top activity, locale, product).
 */
public interface RVEnvironmentService {

    String convertPlatform(String platform);

    String getAppCurrency();

    int getAppLayoutDirection();

    String getAppExternalStoragePath();

    String getAppGroup();

    String getAppLanguage();

    String getAppName();

    String getAppRegion();

    Application getApplicationContext();

    int getLpid();

    String getProductId();

    String getProductVersion();

    Resources getResources(String bundleName);

    WeakReference<Activity> getTopActivity();

    boolean isBackgroundRunning();

    void openUrl(String pageName);

    String defaultPlatform();

    String extractAppIdFromUrl(String url);
}
