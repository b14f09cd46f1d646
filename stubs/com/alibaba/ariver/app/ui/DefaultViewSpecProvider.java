package com.alibaba.ariver.app.ui;

import android.app.Activity;

import com.alibaba.ariver.app.api.ui.ViewSpecProvider;

/**
 * Stand-in for the mini-app runtime's default view measures of an activity: a 48dp title bar and
 * a 56dp tab bar, in pixels.
 */
public class DefaultViewSpecProvider implements ViewSpecProvider {

    private final Activity mActivity;

    public DefaultViewSpecProvider(Activity activity) {
        mActivity = activity;
    }

    protected Activity getActivity() {
        return mActivity;
    }

    protected int getTitleBarHeight() {
        return dp(48);
    }

    protected int getTabBarHeight() {
        return dp(56);
    }

    @Override
    public int getTitleBarHeightPx() {
        return getTitleBarHeight();
    }

    @Override
    public int getTabBarHeightPx() {
        return getTabBarHeight();
    }

    private int dp(int dp) {
        return mActivity == null ? 0 : (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
