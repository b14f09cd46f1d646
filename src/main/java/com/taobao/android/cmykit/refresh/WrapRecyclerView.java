/*
 * Wraps a caller's RecyclerView adapter in a WrapRecyclerAdapter so header and footer views can
 * surround its items, and adds empty-view, loading-view and load-more behaviour. setAdapter keeps
 * the caller's adapter for getAdapter and hands the wrapper to RecyclerView. It also registers an
 * observer that replays the caller's changes on the wrapper, with positions shifted past the
 * headers, and then updates the empty view. When scrolling settles, the last visible position from
 * the ILayoutManager decides whether to call the ILoadMoreListener. Header, footer and position
 * methods need setAdapter to have run first.
 */
package com.taobao.android.cmykit.refresh;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.android.cmykit.refresh.manager.ILayoutManager;

public class WrapRecyclerView extends RecyclerView {

    public static final String TAG = "WrapRecyclerView";

    private boolean mEnableLoadMore;

    /**
     * Last visible position at the previous idle state, initially 0; load more fires only when the
     * new one differs.
     */
    private int mLastPosition;
    private ILoadMoreListener mILoadMoreListener;
    /**
     * How many items before the end the load can start, used only while mEnablePreload is true and
     * the adapter holds more than this many items.
     */
    private int mPreLoadCount;
    /**
     * Cleared after each load-more trigger, so only the first trigger can use the lookahead unless
     * setEnablePreload(true) is called again.
     */
    private boolean mEnablePreload;


    /**
     * Adapter actually given to RecyclerView; the same object as mAdapter when the caller passed a
     * WrapRecyclerAdapter.
     */
    private WrapRecyclerAdapter mWrapRecyclerAdapter;
    /**
     * Caller's adapter as passed to setAdapter; getAdapter, the item counts and the data observer
     * all use this one.
     */
    private Adapter mAdapter;
    private View mLoadingView;
    private View mEmptyView;

    /**
     * Listens on the caller's adapter and repeats its changes on the wrapper; every callback ends
     * with dataChanged so the empty view follows the item count.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            if (mAdapter != null) {
                // When the caller passed a wrapper itself, both fields hold one object and
                // RecyclerView already got the change, so forwarding would notify twice.
                if (mWrapRecyclerAdapter != mAdapter) {
                    // RecyclerView rejects adapter notifications while it lays out, so the forward
                    // is posted to the view's message queue instead.
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // If layout is still running when the posted task runs, this
                                // notification is dropped rather than posted again.
                                if (!isComputingLayout()) {
                                    mWrapRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        mWrapRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                dataChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            if (mAdapter != null) {
                if (mWrapRecyclerAdapter != mAdapter) {
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isComputingLayout()) {
                                    // The header count is read when the posted task runs, not when
                                    // the change arrived.
                                    mWrapRecyclerAdapter.notifyItemRangeRemoved(positionStart + mWrapRecyclerAdapter.getHeaderCount(), itemCount);
                                }
                            }
                        });
                    } else {
                        // Caller positions are shifted by the header count: with 2 headers,
                        // removing 3 items from position 0 removes wrapper positions 2 to 4.
                        mWrapRecyclerAdapter.notifyItemRangeRemoved(mWrapRecyclerAdapter.getHeaderCount() + positionStart, itemCount);
                    }
                }
                dataChanged();
            }
        }

        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            if (mAdapter != null) {
                if (mWrapRecyclerAdapter != mAdapter) {
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isComputingLayout()) {
                                    mWrapRecyclerAdapter.notifyItemMoved(fromPosition + mWrapRecyclerAdapter.getHeaderCount(), toPosition + mWrapRecyclerAdapter.getHeaderCount());
                                }
                            }
                        });
                    } else {
                        mWrapRecyclerAdapter.notifyItemMoved(mWrapRecyclerAdapter.getHeaderCount() + fromPosition, mWrapRecyclerAdapter.getHeaderCount() + toPosition);
                    }
                }
                dataChanged();
            }
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            if (mAdapter != null) {
                if (mWrapRecyclerAdapter != mAdapter) {
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isComputingLayout()) {
                                    mWrapRecyclerAdapter.notifyItemRangeChanged(positionStart + mWrapRecyclerAdapter.getHeaderCount(), itemCount);
                                }
                            }
                        });
                    } else {
                        mWrapRecyclerAdapter.notifyItemRangeChanged(mWrapRecyclerAdapter.getHeaderCount() + positionStart, itemCount);
                    }
                }
                dataChanged();
            }


        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            if (mAdapter != null) {
                if (mWrapRecyclerAdapter != mAdapter) {
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isComputingLayout()) {
                                    mWrapRecyclerAdapter.notifyItemRangeChanged(positionStart + mWrapRecyclerAdapter.getHeaderCount(), itemCount, payload);
                                }
                            }
                        });
                    } else {
                        mWrapRecyclerAdapter.notifyItemRangeChanged(mWrapRecyclerAdapter.getHeaderCount() + positionStart, itemCount, payload);
                    }
                }
                dataChanged();
            }
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            if (mAdapter != null) {
                if (mWrapRecyclerAdapter != mAdapter) {
                    if (isComputingLayout()) {
                        //提交到消息队列中
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isComputingLayout()) {
                                    mWrapRecyclerAdapter.notifyItemRangeInserted(positionStart + mWrapRecyclerAdapter.getHeaderCount(), itemCount);
                                }
                            }
                        });
                    } else {
                        // With 1 header, inserting 4 items at caller position 5 notifies the
                        // wrapper of an insert at 6 with count 4.
                        mWrapRecyclerAdapter.notifyItemRangeInserted(mWrapRecyclerAdapter.getHeaderCount() + positionStart, itemCount);
                    }
                }
                dataChanged();
            }
        }

    };

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Delegates to the wrapper, which exists only after setAdapter has run.
     */
    public boolean isFooterPosition(int position) {
        return mWrapRecyclerAdapter.isFooterPosition(position);
    }

    public boolean isHeaderPosition(int position) {
        return mWrapRecyclerAdapter.isHeaderPosition(position);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // onScrollStateChanged casts the layout manager to ILayoutManager for its last visible
        // position, so any other manager, null included, is refused here.
        if (!(layout instanceof ILayoutManager)) {
            throw new RuntimeException("layout must implement ILayout");
        } else {
            super.setLayoutManager(layout);
        }
    }

    public WrapRecyclerAdapter getWrapAdapter() {
        return mWrapRecyclerAdapter;
    }

    /**
     * Returns the caller's adapter, not the wrapper that RecyclerView holds; use getWrapAdapter
     * for that.
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous adapter so its later changes no longer reach the
        // new wrapper.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
            mAdapter = null;
        }
        mAdapter = adapter;
        // An adapter that is already a wrapper is used as is; any other gets a new wrapper on
        // every call.
        if (adapter instanceof WrapRecyclerAdapter) {
            mWrapRecyclerAdapter = ((WrapRecyclerAdapter) adapter);
        } else {
            mWrapRecyclerAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(mWrapRecyclerAdapter);
        // Registered on the caller's adapter; when that is the wrapper itself, the observer only
        // updates the empty view.
        mAdapter.registerAdapterDataObserver(mDataObserver);

        // A loading view shown by addLoadingView is hidden once an adapter is set.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }

    }


    /**
     * Ignored when no adapter has been set, since header and footer calls go to the wrapper; add
     * them after setAdapter.
     */
    public void addHeaderView(View view) {
        if (mWrapRecyclerAdapter != null)
            mWrapRecyclerAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        if (mWrapRecyclerAdapter != null) {
            mWrapRecyclerAdapter.addFooterView(view);
        }
    }

    public void removeHeaderView(View view) {
        if (mWrapRecyclerAdapter != null)
            mWrapRecyclerAdapter.removeHeaderView(view);
    }

    public void removeFooterView(View view) {
        if (mWrapRecyclerAdapter != null) {
            mWrapRecyclerAdapter.removeFooterView(view);
        }
    }

    /**
     * Only stored; its visibility changes at the next data change reported by the adapter, not
     * now.
     */
    public void addEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void addLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * Shows the empty view when the caller's adapter has no items and hides it otherwise; header
     * and footer views are not counted.
     */
    private void dataChanged() {
        if (mEmptyView != null) {

        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(VISIBLE);
        }else {
            mEmptyView.setVisibility(GONE);
        }
        }


    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            stopScrollImmediately();
        }
    }

    /**
     * Halts scrolling, view animation and nested scrolling, then sends a synthetic ACTION_CANCEL
     * at point 0,0 so a touch gesture in progress ends instead of resuming.
     */
    private void stopScrollImmediately() {
        stopScroll();
        clearAnimation();
        stopNestedScroll();
        MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        this.dispatchTouchEvent(cancelEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            stopScrollImmediately();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more is checked only when scrolling comes to rest and the feature is enabled.
        if (RecyclerView.SCROLL_STATE_IDLE == state && mEnableLoadMore) {

            ILayoutManager layoutManager = (ILayoutManager) getLayoutManager();
            int lastVisibleItem = layoutManager.getLastVisibleItemPosition();

            if (lastVisibleItem >= 0) {
                int totalItemCount = getAdapter().getItemCount();

                // Lookahead is mPreLoadCount when preload is on and the caller's adapter has more
                // items than that, else 0.
                int preLoad = (mEnablePreload && getAdapter().getItemCount() > mPreLoadCount) ? mPreLoadCount : 0;//预加载
                // Example: 20 items, lookahead 5, last visible 14 gives 19 >= 19, so it loads;
                // without lookahead it waits for 19. With one item, position 0 equals the initial
                // mLastPosition, so no load.
                if (lastVisibleItem + preLoad >= totalItemCount - 1
                        && lastVisibleItem != mLastPosition) {
                    // Preload turns off after this trigger, so later triggers need the last item
                    // visible.
                    mEnablePreload = false;
                    onLoad();
                }
                mLastPosition = lastVisibleItem;
            }
        }
    }

    private void onLoad() {
        if (mILoadMoreListener != null) {
            mILoadMoreListener.onLoad();
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public void setPreLoadCount(int preLoadCount) {
        this.mPreLoadCount = preLoadCount;
    }

    /**
     * 设置是否启用预加载
     *
     * @param enablePreload 是否启用预加载
     */
    public void setEnablePreload(boolean enablePreload) {
        this.mEnablePreload = enablePreload;
    }

    public void setLoadMoreListener(ILoadMoreListener iLoadMoreListener) {
        this.mILoadMoreListener = iLoadMoreListener;
    }


    /**
     * Counts only the caller's adapter, so a list showing only headers or footers still reports
     * empty.
     */
    public boolean isEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() <= 0;
    }
}
