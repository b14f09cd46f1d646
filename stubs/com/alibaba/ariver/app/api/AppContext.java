package com.alibaba.ariver.app.api;

import android.content.Context;

import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;

/**
 * Stand-in for the mini-app runtime's app context: the Android context the app runs in, its tab
 * bar and its splash view (null when it has none).
 */
public interface AppContext {

    Context getContext();

    TabBar getTabBar();

    SplashView getSplashView();
}
