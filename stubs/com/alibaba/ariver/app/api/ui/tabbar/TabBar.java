package com.alibaba.ariver.app.api.ui.tabbar;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;

/**
 * Stand-in for the mini-app runtime's tab bar of an app: its settings, whether a page is one
 * of its tabs, and whether it is showing (not unless it tells).
 */
public interface TabBar {

    TabBarModel getTabbarModel();

    boolean isTabPage(Page page);

    default boolean isShowing() {
        return false;
    }
}
