/*
 * Abstract provider of container adapters, tab handling, logging, analytics and image loading.
 * PHAGlobal reaches each service through it and returns null wherever no adapter is set.
 */
package com.taobao.pha.core;

import com.taobao.pha.core.phacontainer.PHAContainerAdapter;
import com.taobao.pha.core.tabcontainer.ITabContainerHandler;
import com.taobao.pha.core.tabcontainer.TabContainerAdapter;

public abstract class PHAAdapter {
    public abstract PHAContainerAdapter getPHAContainerAdapter();
    public abstract TabContainerAdapter getTabContainerAdapter();

    public abstract ITabContainerHandler getTabContainerHandler();

    public abstract ILogHandler getLogHandler();

    public abstract IPHALoggerHandler getPHALoggerHandler();

    public abstract IImageLoader getImageLoader();
}
