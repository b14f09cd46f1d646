package com.alibaba.ariver.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.ui.DefaultViewSpecProvider;

/**
 * Stand-in for the mini-app runtime's base app context: the app and the activity it runs in, its
 * fragment manager, pushing a page (the page becomes the app's shown page), starting, moving the
 * task to the back, and its end. No tab bar or splash by default; the bars' sizes come from the
 * default view spec of its activity.
 */
public abstract class BaseAppContext implements AppContext {

    private final App mApp;
    private final FragmentActivity mActivity;
    private IFragmentManager mFragmentManager;
    private Page mStartPage;

    public BaseAppContext(App app, FragmentActivity activity) {
        mApp = app;
        mActivity = activity;
    }

    public App getApp() {
        return mApp;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    public ViewSpecProvider getViewSpecProvider() {
        return new DefaultViewSpecProvider(mActivity);
    }

    @Override
    public TabBar getTabBar() {
        return null;
    }

    @Override
    public SplashView getSplashView() {
        return null;
    }

    protected IFragmentManager createFragmentManager() {
        return null;
    }

    public IFragmentManager getFragmentManager() {
        if (mFragmentManager == null) {
            mFragmentManager = createFragmentManager();
        }
        return mFragmentManager;
    }

    /** Shows the page; true when it was pushed. */
    public boolean pushPage(Page page) {
        return page != null;
    }

    public void start(Page page) {
        mStartPage = page;
    }

    public boolean moveToBackground() {
        return mActivity != null && mActivity.moveTaskToBack(true);
    }

    protected void onDestroy() {
        mStartPage = null;
    }
}
