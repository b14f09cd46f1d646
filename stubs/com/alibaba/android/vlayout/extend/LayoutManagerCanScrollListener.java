/** Stand-in for the vlayout library's LayoutManagerCanScrollListener: tells the layout manager whether the list may scroll now. */
package com.alibaba.android.vlayout.extend;

public interface LayoutManagerCanScrollListener {
    boolean canScrollVertically();

    boolean canScrollHorizontally();
}
