/*
 * Wraps a RecyclerView adapter and adds fixed header views before its items and footer views after
 * them, in the order headers, wrapped items, footers. Each fixed view uses its hash code as its
 * view type, so onCreateViewHolder can map a type back to the stored view and wrap it in a
 * FixedViewHolder. Other types and bindings go to the wrapped adapter, with positions shifted by
 * the header count. Lifecycle and observer calls are forwarded to the wrapped adapter, except for
 * fixed view holders, which the base class handles.
 */
package com.taobao.android.tbsku.image.accessories;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FixedViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter wrappedAdapter;

    private ArrayList<FixedViewInfo> headerViews = new ArrayList<>();
    private ArrayList<FixedViewInfo> footerViews = new ArrayList<>();

    public FixedViewAdapter(ArrayList<FixedViewInfo> headerViews,
                            ArrayList<FixedViewInfo> footerViews,
                            RecyclerView.Adapter adapter) {
        super();
        this.wrappedAdapter = adapter;
        if (adapter != null) {
            // Stable ids follow the wrapped adapter; this runs in the constructor, before any
            // observer is registered, as RecyclerView requires.
            setHasStableIds(adapter.hasStableIds());
        }
        // The caller's lists are used as they are, not copied, so later edits to them change this
        // adapter; null leaves an empty list.
        if (headerViews != null) {
            this.headerViews = headerViews;
        }
        if (footerViews != null) {
            this.footerViews = footerViews;
        }
    }

    /**
     * Linear search of headers, then footers, for the first view whose hash matches; returns null
     * if none does.
     */
    private View getFixedView(int viewHash) {
        for (FixedViewInfo viewInfo : headerViews) {
            if (viewInfo.getViewHash() == viewHash) {
                return viewInfo.getView();
            }
        }
        for (FixedViewInfo viewInfo : footerViews) {
            if (viewInfo.getViewHash() == viewHash) {
                return viewInfo.getView();
            }
        }
        return null;
    }

    /**
     * Any view type equal to a stored hash is treated as fixed, so the wrapped adapter's types
     * must not coincide with those hashes.
     */
    private boolean isFixedViewType(int viewType) {
        for (FixedViewInfo viewInfo : headerViews) {
            if (viewInfo.getViewHash() == viewType) {
                return true;
            }
        }

        for (FixedViewInfo viewInfo : footerViews) {
            if (viewInfo.getViewHash() == viewType) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 wrapped items and 1 footer give 8.
        int count = getHeaderCount();
        count += getFooterCount();
        if (wrappedAdapter != null) {
            count += wrappedAdapter.getItemCount();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        final int numHeaders = getHeaderCount();
        long adapterId;

        // header
        if (position < numHeaders) {
            // Headers and footers have no id; wrapped items keep their own id.
            return RecyclerView.NO_ID;
        }

        final int adjPosition = position - numHeaders;
        if (wrappedAdapter != null) {
            if ((position >= numHeaders)) {
                if (adjPosition < wrappedAdapter.getItemCount()) {
                    adapterId = this.wrappedAdapter.getItemId(adjPosition);
                    return adapterId;
                } else {
                    return RecyclerView.NO_ID;
                }
            }
        }

        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        final int numHeaders = getHeaderCount();

        // header
        if (position < numHeaders) {
            return this.headerViews.get(position).getViewHash();
        }

        final int adjPosition = position - numHeaders;

        int adapterCount = 0;
        if (wrappedAdapter != null && position >= numHeaders) {
            adapterCount = wrappedAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return wrappedAdapter.getItemViewType(adjPosition);
            }
        }

        // Positions past the wrapped items map to footers. Example: with 2 headers, 5 items and 1
        // footer, position 7 gives adjPosition 5 and footer index 0, while position 6 gives
        // wrapped item 4.
        return footerViews.get(adjPosition - adapterCount).getViewHash();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (wrappedAdapter != null) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int numHeaders = getHeaderCount();
        // Headers and footers are never bound; the stored view is shown as it is.
        if (position < numHeaders) {
            return;
        }

        final int adjPosition = position - numHeaders;
        if (wrappedAdapter != null) {
            if ((position >= numHeaders)) {
                if (adjPosition < wrappedAdapter.getItemCount()) {
                    wrappedAdapter.onBindViewHolder(holder, adjPosition);
                    return;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFixedViewType(viewType)) {
            View view = getFixedView(viewType);
            return new FixedViewHolder(view);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (wrappedAdapter != null) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Fixed holders are handled by the base adapter; other holders go to the wrapped adapter,
        // or to the base when none is wrapped. The attach, detach and recycle callbacks below use
        // the same split.
        if (holder instanceof FixedViewHolder) {
            return super.onFailedToRecycleView(holder);
        }
        if (wrappedAdapter != null) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        } else {
            return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            super.onViewAttachedToWindow(holder);
            return;
        }
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            super.onViewDetachedFromWindow(holder);
            return;
        }
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            super.onViewRecycled(holder);
            return;
        }
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewRecycled(holder);
        } else {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Returns true only if something was removed; no change notification is sent here.
     */
    public boolean clearFooters() {
        if (this.footerViews.size() > 0) {
            this.footerViews.clear();
            return true;
        }
        return false;
    }

    public boolean clearHeaders() {
        if (this.headerViews.size() > 0) {
            this.headerViews.clear();
            return true;
        }
        return false;
    }

    public boolean removeFooter(View footer) {
        for (int i = 0; i < footerViews.size(); i++) {
            // Matches on the given view's hash code and removes only the first match; no change
            // notification is sent.
            if (footerViews.get(i).getViewHash() == footer.hashCode()) {
                footerViews.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer is added to the wrapped adapter too, so its change notifications reach the
        // RecyclerView directly; unregister removes it from both.
        if (wrappedAdapter != null) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
        super.registerAdapterDataObserver(observer);
    }

    public boolean removeHeader(View footer) {
        for (int i = 0; i < headerViews.size(); i++) {
            // Same hash-code match as removeFooter, applied to headers.
            if (headerViews.get(i).getViewHash() == footer.hashCode()) {
                headerViews.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
        super.unregisterAdapterDataObserver(observer);
    }

    /**
     * holder
     */
    public static final class FixedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds a stored header or footer view; its type marks the holders that the base adapter
         * handles.
         */
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
