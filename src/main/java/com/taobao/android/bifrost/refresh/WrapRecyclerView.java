/*
 * Wraps whatever adapter is set in a WrapAdapter that shows header views, then the set adapter's
 * items, then footer views. Positions are shifted by the header count in both directions. Adding
 * or removing a header or footer refreshes the whole list through the wrapper. The wrapper
 * forwards the set adapter's change events with the same shift, so callers keep notifying their
 * own adapter with its own positions. Header and footer views are shown by holders that wrap the
 * view itself and are never bound.
 */
package com.taobao.android.bifrost.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header and footer views around the items of its adapter. getAdapter
 * returns the adapter that was set, so its item count never includes headers or footers.
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Null until an adapter is set. Header and footer changes before then only update the lists,
     * and they show once setAdapter builds the wrapper, which reads those lists live.
     */
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addHeaderView(View view) {
        // A view is never added twice: a view can have only one parent, and the wrapper assigns
        // view types per view.
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyWrapChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyWrapChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            notifyWrapChanged();
        }
    }

    public void removeFooterView(View view) {
        if (mFooterViews.remove(view)) {
            notifyWrapChanged();
        }
    }

    /**
     * Positions are the wrapper's, counted from the first header. With 2 headers, 5 items and 1
     * footer, positions 0 and 1 are headers, 2 to 6 are items and 7 is the footer.
     */
    public boolean isHeaderPosition(int position) {
        return position < mHeaderViews.size();
    }

    public boolean isFooterPosition(int position) {
        // Returns false until an adapter is set, when mAdapter is still null.
        return mWrapAdapter != null && position >= mHeaderViews.size() + mAdapter.getItemCount();
    }

    private void notifyWrapChanged() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Header and footer views each get their own view type below zero, kept per view, so
     * they never meet the inner adapter's types.
     */
    private class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final Adapter inner;
        private final List<View> mFixedViews = new ArrayList<>();

        /**
         * A view keeps the index from its first call for as long as this wrapper lives, so its
         * type stays fixed even after other headers are removed. The first view seen gets -1, the
         * second gets -2.
         */
        private int fixedViewType(View view) {
            if (!mFixedViews.contains(view)) {
                mFixedViews.add(view);
            }
            return -1 - mFixedViews.indexOf(view);
        }

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Item events are shifted by the header count at the time of the event. For example,
            // with 2 headers an insert at inner position 0 becomes an insert at wrapper position
            // 2.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + inner.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) {
                return fixedViewType(mHeaderViews.get(position));
            }
            int innerPosition = position - headers;
            // Example: with 2 headers and 5 items, position 8 gives innerPosition 6, past the
            // items, so footer index 1 is used.
            if (innerPosition < inner.getItemCount()) {
                return inner.getItemViewType(innerPosition);
            }
            return fixedViewType(mFooterViews.get(innerPosition - inner.getItemCount()));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Negative types come only from fixedViewType. -1 - viewType turns -1 back into index
            // 0 and -2 into index 1.
            if (viewType < 0) {
                return new FixedViewHolder(mFixedViews.get(-1 - viewType));
            }
            return (ViewHolder) inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer views come ready-made, so there is nothing to bind.
            if (holder instanceof FixedViewHolder) {
                return;
            }
            // The inner adapter sees its own positions: wrapper position 3 with 2 headers binds
            // inner item 1.
            inner.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            // The view is first taken out of any parent, since RecyclerView cannot attach a child
            // that already has one.
            super(detach(itemView));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
