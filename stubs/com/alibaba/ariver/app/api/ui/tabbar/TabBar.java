package com.alibaba.ariver.app.api.ui.tabbar;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;

/**
 * Stand-in for the mini-app runtime's tab bar of an app: its settings, and whether a page is one
 * of its tabs.
 */
public interface TabBar {

    TabBarModel getTabbarModel();

    boolean isTabPage(Page page);
}
