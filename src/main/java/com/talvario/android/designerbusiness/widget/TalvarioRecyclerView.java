/*
 * Wraps the caller's adapter in a FooterAdapter that adds one footer item after all of its items,
 * picked by currentFooter from footerState, enableLoadMore and showBottomCount. Calls that change
 * that state go through setFooterState or refreshFooter, which make the wrapper rebind everything.
 * Changes in the caller's adapter reach the wrapper through an observer that is unhooked while the
 * view is off the window or after the adapter is replaced. The two footer views are built once and
 * moved into whichever frame holder binds the footer item.
 */
package com.talvario.android.designerbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.base.features.ILoadMoreList;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * List with a load-more footer. While more pages may come, the footer is a loading view that asks
 * the load-more listener for the next page when it scrolls into sight; after setNoMoreData it is
 * the "no more" footer (only once the list holds showBottomCount items or more), after
 * setNorMoreDataNoView or setEnableLoadMore(false) there is no footer.
 */
public class TalvarioRecyclerView extends TRecyclerView implements ILoadMoreList {

    /**
     * Listener handed to the loading footer view; setOnLoadMoreListener adapts an ILoadMoreList
     * listener to it.
     */
    public interface OnLoadMoreListner {
        void onLoadMore();
    }

    /**
     * Of the three states, only FOOTER_LOADING and FOOTER_NO_MORE can yield a footer view, and
     * FOOTER_NO_MORE only when the inner adapter holds at least showBottomCount items.
     */
    private static final int FOOTER_LOADING = 0;
    private static final int FOOTER_NO_MORE = 1;
    private static final int FOOTER_NONE = 2;
    /**
     * View type of the footer item; an inner adapter must not use this value, because
     * getItemViewType and onCreateViewHolder treat it as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 17;

    private int footerState = FOOTER_LOADING;
    private boolean enableLoadMore = true;
    /**
     * Left at 0, the no-more footer shows even under an empty list. With 10, a list of 8 items
     * gets no footer and a list of 10 gets one.
     */
    private int showBottomCount;
    /**
     * Each footer view is a single instance that onBindViewHolder moves between frames, so it is
     * never inflated per holder.
     */
    private RecyclerViewLoadingView loadingView;
    private RecyclerViewFooterView noMoreView;
    private FooterAdapter footerAdapter;

    public TalvarioRecyclerView(Context context) {
        this(context, null);
    }

    public TalvarioRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingView = new RecyclerViewLoadingView(context);
        noMoreView = new RecyclerViewFooterView(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters the old wrapper's observer so the replaced adapter no longer drives
        // notifications on a wrapper that is not shown.
        if (footerAdapter != null) {
            footerAdapter.setObserving(false);
        }
        // A null adapter leaves the list with no adapter and no footer; a new wrapper registers
        // its observer in its constructor.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    /** The adapter given to setAdapter, without the footer. */
    @Override
    public Adapter getAdapter() {
        return footerAdapter == null ? super.getAdapter() : footerAdapter.inner;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the wrapper is already observing and nothing happens; after a detach
        // this re-registers and rebinds, picking up changes made while detached.
        if (footerAdapter != null) {
            footerAdapter.setObserving(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (footerAdapter != null) {
            footerAdapter.setObserving(false);
        }
    }

    public void setOnLoadMorListener(OnLoadMoreListner listener) {
        loadingView.setOnLoadMoreListener(listener);
    }

    @Override
    public void setOnLoadMoreListener(final ILoadMoreList.OnLoadMoreListener loadMoreListener) {
        // The method reference turns the ILoadMoreList listener into an OnLoadMoreListner; null
        // clears it.
        setOnLoadMorListener(loadMoreListener == null ? null : loadMoreListener::loadMore);
    }

    /**
     * A page has arrived: the loading footer may ask for the next one when it shows again.
     */
    public void finishLoadData() {
        loadingView.setLottieAnimationViewVis(View.GONE);
    }

    @Override
    public void finishLoadData(boolean hasMore) {
        if (hasMore) {
            finishLoadData();
        } else {
            setNoMoreData();
        }
    }

    /** Loading failed; the next time the footer shows, it asks again. */
    public void finishLoadDataError() {
        finishLoadData();
    }

    @Override
    public void setNoMoreData() {
        setFooterState(FOOTER_NO_MORE);
    }

    public void setNorMoreDataNoView() {
        setFooterState(FOOTER_NONE);
    }

    /** Back to loading further pages, e.g. after a refresh. */
    public void resetNoMoreData() {
        // If the state is already FOOTER_LOADING, setFooterState does nothing, so no rebind
        // happens.
        finishLoadData();
        setFooterState(FOOTER_LOADING);
    }

    public void setEnableLoadMore(boolean enable) {
        // Only a real change rebinds; the flag is read by currentFooter and footerToggled.
        if (enableLoadMore != enable) {
            enableLoadMore = enable;
            refreshFooter();
        }
    }

    public void setShowBootomCount(int count) {
        // Rebinds even when the count is unchanged, since the no-more footer may appear or vanish.
        showBottomCount = count;
        refreshFooter();
    }

    public void setHomeShow(boolean show) {
        loadingView.setHomeShow(show);
        noMoreView.setHomeShow(show);
    }

    private void setFooterState(int state) {
        if (footerState != state) {
            footerState = state;
            refreshFooter();
        }
    }

    private void refreshFooter() {
        if (footerAdapter != null) {
            // A full rebind makes getItemCount ask currentFooter again, so the footer item is
            // added, removed or swapped.
            footerAdapter.notifyDataSetChanged();
        }
    }

    private View currentFooter() {
        if (!enableLoadMore || footerAdapter == null) {
            return null;
        }
        switch (footerState) {
            case FOOTER_LOADING:
                return loadingView;
            case FOOTER_NO_MORE:
                // Example: showBottomCount 5 and 3 items gives null (no footer); 5 items gives the
                // no-more view.
                return footerAdapter.inner.getItemCount() >= showBottomCount ? noMoreView : null;
            default:
                return null;
        }
    }

    /** The caller's adapter followed by the footer item, when there is one. */
    private class FooterAdapter extends Adapter<ViewHolder> {

        final Adapter inner;
        AdapterDataObserver observer;
        /**
         * Starts true because the constructor has already registered the observer.
         */
        boolean observing = true;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Inner positions are forwarded unchanged; they match wrapper positions because the
            // footer always comes after the inner items.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // The count before the insert is the current count minus the inserted items.
                    // With showBottomCount 10, 8 items and 3 inserted, 8 < 10 but 11 >= 10, so the
                    // no-more footer appears too and a full refresh replaces the range insert.
                    if (footerToggled(inner.getItemCount() - itemCount)) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(positionStart, itemCount);
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Same check for removals: the old count is the current count plus the removed
                    // items.
                    if (footerToggled(inner.getItemCount() + itemCount)) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeRemoved(positionStart, itemCount);
                    }
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are not forwarded as moves; a full refresh rebinds every item.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * True only in the no-more state when the count crosses showBottomCount; the loading
         * footer does not depend on the count.
         */
        private boolean footerToggled(int oldCount) {
            return enableLoadMore && footerState == FOOTER_NO_MORE
                    && (oldCount >= showBottomCount) != (inner.getItemCount() >= showBottomCount);
        }

        void setObserving(boolean on) {
            // Guards against registering the same observer twice, which RecyclerView's observable
            // rejects with an exception.
            if (observing != on) {
                observing = on;
                if (on) {
                    inner.registerAdapterDataObserver(observer);
                    // Rebinds to catch up on any changes made while unhooked.
                    notifyDataSetChanged();
                } else {
                    inner.unregisterAdapterDataObserver(observer);
                }
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (currentFooter() != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position past the inner items is the footer; there is at most one.
            if (position >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footer holders are empty frames; the current footer view is put in at bind time, so
            // one holder can show either footer.
            if (viewType == TYPE_FOOTER) {
                FrameHolder holder = new FrameHolder(new android.widget.FrameLayout(parent.getContext()));
                holder.itemView.setLayoutParams(footerParams());
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer holders are told apart by type, not by position.
            if (holder instanceof FrameHolder) {
                android.widget.FrameLayout frame = (android.widget.FrameLayout) holder.itemView;
                View footer = currentFooter();
                // A view can have only one parent, so a footer still sitting in another frame, for
                // example one from a recycled holder, is taken out first.
                if (footer != null && footer.getParent() != frame) {
                    if (footer.getParent() != null) {
                        ((ViewGroup) footer.getParent()).removeView(footer);
                    }
                    // Empties the frame so it holds just the current footer, for example when the
                    // loading view gives way to the no-more view.
                    frame.removeAllViews();
                    frame.addView(footer, new android.widget.FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return;
            }
            // Inner holders are bound at the same position, since the footer follows all inner
            // items.
            inner.onBindViewHolder(holder, position);
        }

        private RecyclerView.LayoutParams footerParams() {
            // In a staggered grid the footer spans every column instead of taking one cell.
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                return params;
            }
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Marker type that lets onBindViewHolder recognise footer holders.
     */
    private static class FrameHolder extends ViewHolder {
        FrameHolder(View itemView) {
            super(itemView);
        }
    }
}
