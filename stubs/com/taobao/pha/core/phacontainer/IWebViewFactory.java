/**
 * Stand-in for the hybrid page (PHA) library's IWebViewFactory: builds the web views that hybrid pages render in.
 */
package com.taobao.pha.core.phacontainer;

public interface IWebViewFactory {
    /** A web view for a page. */
    IWebView newInstance(PHAContainerModel.Page page);
}
