/*
 * Abstract supplier from which callers get the tab container feature configuration.
 */
package com.taobao.pha.core.tabcontainer;

public abstract class TabContainerAdapter {
    public abstract ITabContainerConfig getConfig();
}
