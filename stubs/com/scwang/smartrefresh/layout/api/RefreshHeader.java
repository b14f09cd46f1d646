/** Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling to refresh. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
