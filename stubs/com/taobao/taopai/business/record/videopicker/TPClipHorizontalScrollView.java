package com.taobao.taopai.business.record.videopicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the video SDK's clip strip scroller: a horizontal scroll view that tells its
 * listener when a drag starts and ends and when it scrolls, and scrolls smoothly over a given time.
 */
public class TPClipHorizontalScrollView extends HorizontalScrollView {
    /** Hears the strip being touched and scrolled. */
    public interface ScrollViewListener {
        void onScrollStart();

        void onScrollEnd();

        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onScrollTouchedDown();

        void onScrollTouchedUp();
    }

    private ScrollViewListener listener;
    private boolean scrolling;

    public TPClipHorizontalScrollView(Context context) {
        super(context);
    }

    public TPClipHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onScrollTouchedDown();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onScrollTouchedUp();
                if (scrolling) {
                    scrolling = false;
                    listener.onScrollEnd();
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            if (!scrolling) {
                scrolling = true;
                listener.onScrollStart();
            }
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void smoothScrollBySlow(int dx, int dy, int durationMs) {
        smoothScrollToSlow(getScrollX() + dx, getScrollY() + dy, durationMs);
    }

    public void smoothScrollToSlow(int x, int y, int durationMs) {
        final int startX = getScrollX();
        final int startY = getScrollY();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMs));
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            scrollTo(Math.round(startX + (x - startX) * f), Math.round(startY + (y - startY) * f));
        });
        animator.start();
    }
}
