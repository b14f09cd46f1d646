package com.alibaba.ariver.app.api;

import android.content.Context;

import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;

/**
 * Stand-in for the mini-app runtime's app context: the Android context the app runs in, its tab
 * bar and its splash view (null when it has none), and its view measures (none unless it tells them).
 */
public interface AppContext {

    Context getContext();

    TabBar getTabBar();

    SplashView getSplashView();

    default com.alibaba.ariver.app.api.ui.ViewSpecProvider getViewSpecProvider() {
        return null;
    }
}
