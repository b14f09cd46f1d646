/*
 * Abstract provider whose subclasses supply the title bar, user tracking and web view factory.
 */
package com.taobao.pha.core.phacontainer;

public abstract class PHAContainerAdapter {

    public abstract ITitleBar getTitleBar();

    public abstract IUserTrack getUserTrack();

    public abstract IWebViewFactory getWebViewFactory();
}
