/*
 * Extends StaggeredGridLayoutManager so that each vertical scroll step tells a WaterfallLayout
 * whether the list has reached its top or bottom edge.
 */
package com.taobao.android.dinamicx.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private WaterfallLayout waterfallLayout;

    public ScrollStaggeredGridLayoutManager(int spanCount, int orientation, WaterfallLayout waterfallLayout) {
        super(spanCount, orientation);
        this.waterfallLayout = waterfallLayout;
    }

    @Override
    public int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            int scrollY = super.scrollVerticallyBy(i, recycler, state);

            if (waterfallLayout != null) {
                // When movement is requested but nothing is consumed, an edge has been reached.
                // For example, i = 30 returning 0 marks the bottom, and i = -30 returning 0 marks
                // the top.
                if (scrollY == 0) {
                    if (i > 0) {
                        waterfallLayout.setScrolledToBottom(true);
                    } else if (i < 0) {
                        waterfallLayout.setScrolledToTop(true);
                    }
                } else if (i != 0) {
                    waterfallLayout.setScrolledToBottom(false);
                    waterfallLayout.setScrolledToTop(false);
                }
            }
            return scrollY;
        } catch (Throwable e) {
            // Any failure is printed and reported as zero pixels scrolled, and the edge flags are
            // left unchanged.
            e.printStackTrace();
            return 0;
        }
    }
}
