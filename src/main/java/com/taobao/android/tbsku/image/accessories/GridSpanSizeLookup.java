/*
 * Makes header and footer rows fill every column of a grid, and leaves the other positions to a
 * wrapped lookup, or to span 1 when there is none. The view and the layout manager are held
 * weakly, and span sizes are read from them on each call. If either has been collected, or the
 * adapter is not a FixedViewAdapter, every position goes to the fallback.
 */
package com.taobao.android.tbsku.image.accessories;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.tbsku.image.RecyclerViewFixed;

import java.lang.ref.WeakReference;

/**
 * GridSpanSizeLookup
 * 把header&footer在GridLayout中占满span
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Weak references keep this lookup from holding the view and manager alive.
     */
    private final WeakReference<RecyclerViewFixed> fixedViewRef;
    private final WeakReference<GridLayoutManager> managerRef;
    private final GridLayoutManager.SpanSizeLookup delegate;

    public GridSpanSizeLookup(RecyclerViewFixed recyclerViewFixed, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup delegate) {
        super();
        this.fixedViewRef = new WeakReference<>(recyclerViewFixed);
        this.managerRef = new WeakReference<>(gridLayoutManager);
        this.delegate = delegate;
    }

    @Override
    public int getSpanSize(int position) {
        if (fixedViewRef != null && fixedViewRef.get() != null) {
            if (managerRef != null && managerRef.get() != null) {
                RecyclerViewFixed recyclerViewFixed = fixedViewRef.get();
                RecyclerView.Adapter adapter = fixedViewRef.get().getAdapter();
                if (adapter != null && adapter instanceof FixedViewAdapter) {
                    // With 2 start views, 10 items and 1 end view, headerEndPosition is 1 and
                    // footerStartPosition is 9, so positions 0, 1 and 9 take the full span count.
                    int headerEndPosition = recyclerViewFixed.getStartViewsCount() - 1;
                    int footerStartPosition = adapter.getItemCount() - recyclerViewFixed.getEndViewsCount();
                    if (position >= 0) {
                        if (position <= headerEndPosition || position >= footerStartPosition) {
                            return managerRef.get().getSpanCount();
                        }
                    }
                }
            }
        }

        if (delegate != null) {
            // Middle positions reach the delegate unchanged, so they still count the header rows.
            return delegate.getSpanSize(position);
        }

        return 1;
    }

    @Override
    public boolean isSpanIndexCacheEnabled() {
        if (delegate != null) {
            // Span index caching follows the delegate's own setting.
            return delegate.isSpanIndexCacheEnabled();
        }
        return super.isSpanIndexCacheEnabled();
    }
}
