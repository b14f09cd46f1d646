package com.alibaba.ariver.app.api.ui;

/**
 * Stand-in for the mini-app runtime's view measures of an app: the heights of its title bar and
 * tab bar.
 */
public interface ViewSpecProvider {

    int getTitleBarHeightPx();

    int getTabBarHeightPx();
}
