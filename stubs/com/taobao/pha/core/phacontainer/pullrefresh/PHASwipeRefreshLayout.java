/**
 * Stand-in for the hybrid page (PHA) library's PHASwipeRefreshLayout: the pull-to-refresh frame
 * around a hybrid page. A plain stand-in: it keeps whether pulling is enabled, whether it is
 * refreshing, the header's colours, and the listeners; no pull gesture is tracked.
 */
package com.taobao.pha.core.phacontainer.pullrefresh;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.uikit.extend.component.refresh.TBSwipeRefreshLayout;

public class PHASwipeRefreshLayout extends FrameLayout {

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(PHASwipeRefreshLayout parent);
    }

    private TBSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener;
    private OnChildScrollUpCallback childScrollUpCallback;
    private boolean pullRefreshEnabled;
    private boolean refreshing;
    private int headerBackgroundColor;
    private int headerColorScheme;

    public PHASwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setOnPullRefreshListener(TBSwipeRefreshLayout.OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        childScrollUpCallback = callback;
    }

    public void enablePullRefresh(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /** Sets the header's background; true when it took it. */
    public boolean setHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
        return true;
    }

    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    /** 0 for the light header, 1 for the dark one. */
    public boolean setHeaderColorScheme(int scheme) {
        if (scheme != 0 && scheme != 1) {
            return false;
        }
        headerColorScheme = scheme;
        return true;
    }

    public int getHeaderColorScheme() {
        return headerColorScheme;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Starts a refresh as a pull would: the listener is told when pulling is enabled. */
    public void setAutoRefreshing(boolean refreshing) {
        this.refreshing = refreshing && pullRefreshEnabled;
        if (this.refreshing && pullRefreshListener != null) {
            pullRefreshListener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
