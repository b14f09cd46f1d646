/*
 * Hosts a WrapRecyclerView, added in code inside a NestedRefreshLayout, and turns scrolling near
 * the list end into load-more callbacks for registered PullPushListeners; pull-to-refresh and
 * autoRefresh go to their onRefresh. mIsLoading blocks new loads until loadCompleted or loadFailed
 * is called. mEnablePreload decides whether mPreLoadCount positions of lead apply, and
 * mLastPosition stops a second load at the same last visible position. Scrolling is halted when
 * the window becomes visible or loses focus.
 */
package com.taobao.android.bifrost.refresh.nested;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.bifrost.refresh.WrapRecyclerView;
import com.taobao.android.bifrost.refresh.manager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PullRefreshLayout extends NestedRefreshLayout {

    private WrapRecyclerView mRecyclerView;

    private boolean mIsLoading = false;

    private boolean mEnableLoadMore = false;


    private int mPreLoadCount;

    private boolean mEnablePreload = true;

    private int mLastPosition;

    public PullRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //加载recycleView,通过addView的方式，而不是通过XML的方式加载
        mRecyclerView = new WrapRecyclerView(context);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRecyclerView);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips while a load is pending, when load-more is off, or for horizontal-only
                // scrolls where dy is 0.
                if (mIsLoading || !mEnableLoadMore || dy == 0) {
                    return;
                }

                // The layout manager must implement ILayoutManager and an adapter must be set, or
                // this throws.
                ILayoutManager layoutManager = (ILayoutManager) mRecyclerView.getLayoutManager();

                int position = layoutManager.getLastVisibleItemPosition();

                int itemCount = mRecyclerView.getAdapter().getItemCount();
                int preLoadCount = 0;
                if(mEnablePreload){
                    preLoadCount = mPreLoadCount;
                }
                
                // With 20 items and a preload count of 5, last visible position 14 triggers (14 +
                // 5 >= 19); without preload, it takes position 19.
                if ((position + preLoadCount) >= itemCount - 1) {
                    //记录上次触发加载的位置，位置未变化时不重复回调loadMore
                    if(position!=mLastPosition){
                        mIsLoading = true;
                        // Preload is switched off after triggering, so the next load waits for the
                        // true end unless loadCompleted re-enables it.
                        mEnablePreload = false;
                        mLastPosition = position;
                        onLoad();
                    }
                }
            }

        });


    }

    public void setEnableLoadMore(boolean isEnalbe) {
        mEnableLoadMore = isEnalbe;
    }

    public void loadFailed(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        mIsLoading = false;
        // After a failure, preload stays off, so a retry fires only when the last item is visible
        // again at a new position.
        mEnablePreload = false;
    }

    public void loadCompleted(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        mIsLoading = false;
        // Preload is re-armed only when a positive preload count is set.
        mEnablePreload = mPreLoadCount >0;
    }

    public WrapRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setPreLoadCount(int preLoadCount) {
        mPreLoadCount = preLoadCount;
    }

    public ILayoutManager getLayoutManager(){
        return (ILayoutManager) mRecyclerView.getLayoutManager();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE){
            stopScroll();
        }
    }

    private void stopScroll() {
        if(mRecyclerView!=null) {
            mRecyclerView.stopScroll();
            mRecyclerView.clearAnimation();
            mRecyclerView.stopNestedScroll();
            // After fling, animation and nested scroll are stopped, a synthetic ACTION_CANCEL
            // resets any touch gesture the RecyclerView was tracking.
            mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(!hasWindowFocus){
            stopScroll();
        }
    }

    public void setFooterView(View footView) {
        // Only views implementing the ILoadView marker are accepted; anything else throws
        // IllegalArgumentException.
        if (footView instanceof ILoadView) {
            mRecyclerView.addFooterView(footView);
        } else {
            throw new IllegalArgumentException("footer view must implements ILoadView");
        }
    }

    /**
     * Status codes for footer views; it declares no methods.
     */
    public interface ILoadView {
        final int LOAD_STATUS_FINISH = 1;
        final int LOAD_STATUS_FAILED = 2;
        final int LOAD_STATUS_OVER = 3;
    }

    private List<PullPushListener> mListeners = new ArrayList<>();

    /**
     * Listeners run in registration order; adding or removing one inside a callback makes the
     * for-each loop throw ConcurrentModificationException.
     */
    private void onLoad() {
        for (PullPushListener listener : mListeners) {
            listener.onLoad();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset so the load-more check can fire again after a refresh, at any last visible
        // position other than 0.
        mLastPosition = 0;
        for (PullPushListener listener : mListeners) {
            listener.onRefresh();
        }
    }

    public void addPullPushListener(PullPushListener pullPushListener) {
        mListeners.add(pullPushListener);
    }

    public void removePullPushListener(PullPushListener pullPushListener) {
        mListeners.remove(pullPushListener);
    }

    /**
     *  让下拉组件进入刷新状态，会触发onRefresh事件
     *
     * @param indeterminate 是否需要刷新动画
     */
    public void autoRefresh(boolean indeterminate) {
        int offset = 0;
        if(indeterminate && getRefreshHeaderView() != null){
            // One and a half header heights, so a 100 px header gives 150; an unmeasured header
            // gives 0.
            offset = (int)(1.5f*getRefreshHeaderView().getMeasuredHeight());
        }
        autoRefresh(indeterminate, offset);
    }

    /**
     * 让下拉组件进入刷新状态，会触发onRefresh事件
     *
     * @param indeterminate 是否需要刷新动画
     * @param offset  刷新的位置，如果indeterminate = false时，无意义
     */
    public void autoRefresh(boolean indeterminate, int offset) {
        // The offset reaches moveTargetView only when animated; onRefresh runs in both cases,
        // resetting mLastPosition and notifying listeners.
        if(indeterminate){
            moveTargetView(offset, true);
        }
        onRefresh();
    }

    public interface PullPushListener {

        void onRefresh();

        void onLoad();
    }



}
