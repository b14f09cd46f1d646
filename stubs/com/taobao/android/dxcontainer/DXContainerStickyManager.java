/** Stand-in for the DinamicX container's DXContainerStickyManager: keeps the sticky listeners and the tab pager they follow. */
package com.taobao.android.dxcontainer;

import java.util.ArrayList;
import java.util.List;

public class DXContainerStickyManager {
    private final List<DXContainerStickyListener> listeners = new ArrayList<>();
    private DXContainerViewPager viewPager;

    public void addListener(DXContainerStickyListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void attachViewPager(DXContainerViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public List<DXContainerStickyListener> getListeners() {
        return listeners;
    }
}
