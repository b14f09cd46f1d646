/*
 * Keeps two lists of fixed views and wraps any plain adapter set on it in a FixedViewAdapter built
 * from those lists. Adding a start or end view later tells the current adapter that its whole data
 * set changed.
 */
package com.taobao.android.tbsku.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.tbsku.image.accessories.FixedViewAdapter;
import com.taobao.android.tbsku.image.accessories.FixedViewInfo;

import java.util.ArrayList;

/**
 * A RecyclerView with fixed views before (start views) and after (end views) its items: the
 * adapter it is given is shown through a FixedViewAdapter holding those views.
 */
public class RecyclerViewFixed extends RecyclerView {

    private final ArrayList<FixedViewInfo> mStartViews = new ArrayList<>();
    private final ArrayList<FixedViewInfo> mEndViews = new ArrayList<>();

    public RecyclerViewFixed(Context context) {
        super(context);
    }

    public RecyclerViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFixed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter, or one that is already a FixedViewAdapter, is set as is, so setting
        // getAdapter() again does not wrap it twice. A plain adapter is wrapped with this view's
        // start and end lists.
        super.setAdapter(adapter == null || adapter instanceof FixedViewAdapter
                ? adapter : new FixedViewAdapter(mStartViews, mEndViews, adapter));
    }

    public void addStartView(View view) {
        mStartViews.add(new FixedViewInfo(view));
        // With no adapter set there is nothing to notify, and the view only waits in the list.
        notifyFixedViewsChanged();
    }

    public void addEndView(View view) {
        mEndViews.add(new FixedViewInfo(view));
        notifyFixedViewsChanged();
    }

    /**
     * Counts the fixed views, such as for finding where the wrapped adapter's items begin: with 2
     * start views, item 0 of the plain adapter sits at list position 2.
     */
    public int getStartViewsCount() {
        return mStartViews.size();
    }

    public int getEndViewsCount() {
        return mEndViews.size();
    }

    private void notifyFixedViewsChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
