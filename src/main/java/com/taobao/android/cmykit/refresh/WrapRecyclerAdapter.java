/*
 * Shows extra views before and after the items of a wrapped adapter, shifting every position by
 * the header count before passing it to that adapter. getItemViewType gives each header or footer
 * view its own negative type, and onCreateViewHolder maps that type back to the view. Header and
 * footer views are never bound; only the wrapped adapter's rows are.
 */
package com.taobao.android.cmykit.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views before and footer views after the items of the adapter it wraps. Header and
 * footer views each get their own view type below zero, kept per view, so they never meet the
 * wrapped adapter's types.
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * Each header or footer view is added here the first time its type is asked for and is never
     * removed, so a view keeps its type after it is removed and added again.
     */
    private final List<View> mFixedViews = new ArrayList<>();

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    public boolean isHeaderPosition(int position) {
        return position < mHeaderViews.size();
    }

    public boolean isFooterPosition(int position) {
        // With 2 headers and 3 items, positions 5 and up are footers.
        return position >= mHeaderViews.size() + mAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        // Null and duplicate views are ignored, so no notify is sent for them.
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (mFooterViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return fixedViewType(mHeaderViews.get(position));
        }
        // With 2 headers and 3 items, position 5 gives innerPosition 3, which is not below 3, so
        // it picks footer 0.
        int innerPosition = position - mHeaderViews.size();
        if (innerPosition < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(innerPosition);
        }
        return fixedViewType(mFooterViews.get(innerPosition - mAdapter.getItemCount()));
    }

    private int fixedViewType(View view) {
        if (!mFixedViews.contains(view)) {
            mFixedViews.add(view);
        }
        // The first view seen gets -1, the second -2 and so on. This keeps them apart from the
        // wrapped adapter's types only while those are zero or above.
        return -1 - mFixedViews.indexOf(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This only works for types that getItemViewType has already handed out, since that call
        // is what registers the view.
        if (viewType < 0) {
            return new FixedViewHolder(mFixedViews.get(-1 - viewType));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Wrapped rows get their position without the headers, so the inner adapter sees 0 for the
        // first row after them.
        mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(detach(itemView));
        }

        private static View detach(View view) {
            // A view can have only one parent, so it is taken from its old parent before it
            // becomes a row.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
