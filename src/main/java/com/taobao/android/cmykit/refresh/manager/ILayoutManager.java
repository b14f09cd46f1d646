package com.taobao.android.cmykit.refresh.manager;

/**
 * Support for different LayoutManager
 */
public interface ILayoutManager {
    /**
     * It returns the last visible item
     *
     * @return position of child
     */
    int getLastVisibleItemPosition();
}
