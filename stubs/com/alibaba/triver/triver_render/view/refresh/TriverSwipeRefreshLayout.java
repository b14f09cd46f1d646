package com.alibaba.triver.triver_render.view.refresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the mini-app container's pull-down layout around a page: holds the page's view and
 * a header; with pull-to-refresh on, a downward drag that starts at the top of the content is
 * reported to the listener (the distance dragged, once it reaches the pull distance) and, when it
 * is released past the refresh distance, as a refresh. Loading more and the second floor are only
 * kept as settings.
 */
public class TriverSwipeRefreshLayout extends FrameLayout {

    public interface OnPullRefreshListener {
        void onPullDistance(int distance);

        void onRefresh();
    }

    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private boolean secondFloorEnabled;
    private int pullRefreshDistance;
    private int distanceToRefresh;
    private View headerView;
    private OnPullRefreshListener listener;
    private float downY = -1;
    private int pulled;

    public TriverSwipeRefreshLayout(Context context) {
        super(context);
    }

    public void enablePullRefresh(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void enableSecondFloor(boolean enable) {
        secondFloorEnabled = enable;
    }

    public void setPullRefreshDistance(int distance) {
        pullRefreshDistance = distance;
    }

    public void setDistanceToRefresh(int distance) {
        distanceToRefresh = distance;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.setVisibility(View.GONE);
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = contentAtTop() ? ev.getY() : -1;
            pulled = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0 && ev.getY() - downY > pullRefreshDistance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || downY < 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulled = Math.max(0, (int) (ev.getY() - downY));
                if (pulled >= pullRefreshDistance && listener != null) {
                    listener.onPullDistance(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= distanceToRefresh && listener != null) {
                    listener.onRefresh();
                }
                downY = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                return true;
            default:
                return true;
        }
    }
}
