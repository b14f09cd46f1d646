/**
 * Stand-in for the share SDK's ListScrollDistanceCalculator: a list's scroll listener that gives how far the list has
 * scrolled, from the top of its first row while that row (the header) shows, and the threshold once it has gone.
 */
package com.taobao.share.core.contacts.ui;

import android.view.View;
import android.widget.AbsListView;

public class ListScrollDistanceCalculator implements AbsListView.OnScrollListener {
    private int threshold;
    private int lastScrollY;
    private ScrollDistanceListener listener;

    public void setScrollDistanceListener(ScrollDistanceListener listener) { this.listener = listener; }

    public void setThreshold(int threshold) { this.threshold = threshold; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null || listener == null) {
            return;
        }
        int scrollY = firstVisibleItem == 0 ? Math.min(-first.getTop(), threshold) : threshold;
        int change = scrollY - lastScrollY;
        lastScrollY = scrollY;
        listener.a(change, scrollY);
    }

    public interface ScrollDistanceListener {
        /** The change since the last call and the distance scrolled. */
        void a(int y, int scrollY);
    }
}
