/** Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) that all data is loaded; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
