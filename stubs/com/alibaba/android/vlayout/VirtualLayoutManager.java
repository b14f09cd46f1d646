/**
 * Stand-in for the vlayout library's VirtualLayoutManager: a vertical list layout (the AndroidX
 * LinearLayoutManager) that asks a listener whether it may scroll.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener;
import com.alibaba.android.vlayout.extend.ViewLifeCycleListener;

public class VirtualLayoutManager extends LinearLayoutManager {
    private LayoutManagerCanScrollListener canScrollListener;
    private ViewLifeCycleListener viewLifeCycleListener;

    public VirtualLayoutManager(Context context) {
        super(context);
    }

    public void setLayoutManagerCanScrollListener(LayoutManagerCanScrollListener listener) {
        this.canScrollListener = listener;
    }

    public void setViewLifeCycleListener(ViewLifeCycleListener listener) {
        this.viewLifeCycleListener = listener;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && (canScrollListener == null || canScrollListener.canScrollVertically());
    }
}
