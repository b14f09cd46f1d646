/*
 * Combines the tab bar and page header handler contracts and adds access to a tab container.
 */
package com.taobao.pha.core.tabcontainer;

import com.taobao.pha.core.phacontainer.IPageHeaderHandler;
import com.taobao.pha.core.phacontainer.ITabBarHandler;

public interface ITabContainerProxy extends ITabBarHandler, IPageHeaderHandler {
    public ITabContainer getTabContainer();
}
