/*
 * Lets the user drag a single content child straight down, from top 0 to a top equal to its own
 * height, and on release animates it back up or fully down. ViewDragHelper handles the touches.
 * Each position change is saved in mCurrentTop and a relayout is requested, and onLayout places
 * the child at that offset so the drag survives layout passes. When motion stops, the layout
 * counts as closed if the child sits exactly one height down, and a listener hears about drag
 * start, drag stop and reaching the bottom.
 */
package com.valrinor.hsdesign.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class VerticalDragLayout extends FrameLayout {

    public ViewDragHelper mViewDragHelper;
    public View mContentView;

    /**
     * Written by onViewPositionChanged and applied by onLayout. It must track the helper's view
     * position, or a relayout moves the child.
     */
    public int mCurrentTop = 0;//内容view的top

    /**
     * Starts true and is recomputed only when the helper goes idle.
     */
    public boolean isClosed;//窗口是否关闭
    public OnDragStateChangeListener mOnDragStateChangeListener;

    public VerticalDragLayout(Context context) {
        super(context);
        init();
    }

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        isClosed = true;
        // A sensitivity of 1.0 keeps the helper's normal touch slop.
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelperCallBack());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super lays the child out normally first. The content is then shifted down by
        // mCurrentTop; without this, each requestLayout during a drag would snap it back.
        super.onLayout(changed, l, t, r, b);
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mContentView.getLayoutParams();
        mContentView.layout(layoutParams.leftMargin,//左边
                mCurrentTop + layoutParams.topMargin,//顶边
                layoutParams.leftMargin + mContentView.getMeasuredWidth(),//右边
                mCurrentTop + mContentView.getMeasuredHeight() + layoutParams.topMargin);//底边
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onLayout and the callback depend on mContentView, which is set only here, so the layout
        // must come from inflation with exactly one child.
        if (getChildCount() != 1) {
            throw new RuntimeException("子View必须只有1个，就是内容View");
        }
        mContentView = getChildAt(0);

    }

    @Override
    public void computeScroll() {
        // Drives the settle animation started in onViewReleased: each frame moves the child one
        // step and schedules another frame until the helper reports it is done.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture so the helper gets the move and up events.
        // Interception is left to FrameLayout, so a drag starts only when no child consumed the
        // touch.
        mViewDragHelper.processTouchEvent(event);
        return true;
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener onDragStateChangeListener) {
        mOnDragStateChangeListener = onDragStateChangeListener;
    }

    /**
     * Only resets the stored offset. The child moves at the next layout pass, and no layout is
     * requested here.
     */
    public void scrollToTop() {
        mCurrentTop = 0;
    }

    public class ViewDragHelperCallBack extends ViewDragHelper.Callback {
        public int mDownX;
        public int mDownY;

        @Override
        public boolean tryCaptureView(@NonNull View view, int i) {
            // Only the content child can be captured; any other view is ignored.
            return view == mContentView;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // The start position is kept so onViewReleased can compare how far the child moved on
            // each axis.
            mDownX = capturedChild.getLeft();
            mDownY = capturedChild.getTop();
        }


        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            //只能垂直滚动
            if (top < 0) {
                top = 0;
            }
            // Limits top to the range 0 to the content height: the child can go down until it is
            // fully below its start, never above it.
            return Math.min(top, mContentView.getHeight());
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            final int finalLeft = releasedChild.getLeft();
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();
            final int half_height = releasedChild.getHeight() / 3;

            int diffX = left - mDownX;
            int diffY = top - mDownY;
            final Runnable scrollToTop = new Runnable() {
                @Override
                public void run() {
                    // settleCapturedViewAt only starts the animation. computeScroll continues it
                    // once the invalidate at the end of this method runs.
                    mViewDragHelper.settleCapturedViewAt(finalLeft, 0);
                }
            };

            final Runnable scrollToBottom = new Runnable() {
                @Override
                public void run() {
                    int top = releasedChild.getHeight();
                    mViewDragHelper.settleCapturedViewAt(finalLeft, top);
                }
            };

            Runnable scrollByWindowOpen = new Runnable() {
                @Override
                public void run() {
                    // The target depends on how far down the child is. degree is top divided by
                    // height, and 1 - degree <= 0.6 means at least 40% down. Example: height 1000
                    // and top 450 give 0.55, so the child settles at top 1000; top 300 gives 0.7,
                    // so it returns to 0.
                    float degree = releasedChild.getTop() * 1.0f / releasedChild.getHeight();
                    if (1 - degree <= 0.6f) {
                        scrollToBottom.run();
                    } else {
                        scrollToTop.run();
                    }
                }
            };

            // When horizontal movement is equal or larger, no settle starts and the child stays
            // where it was released.
            if (Math.abs(diffY) > Math.abs(diffX)) {//垂直移动距离大 根据垂直高度处理

                scrollByWindowOpen.run();

            }

            invalidate();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Subtracting the top margin matches onLayout, which adds it back.
            mCurrentTop = top - ((MarginLayoutParams) changedView.getLayoutParams()).topMargin;
            //发生变化之后，强制
            requestLayout();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            if (mContentView == null) {
                return 0;
            } else if (mContentView == child) {
                // A non-zero range for the content lets the helper treat vertical movement on it
                // as a drag.
                return mContentView.getHeight();
            }
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_DRAGGING) {
                if (mOnDragStateChangeListener != null) {
                    mOnDragStateChangeListener.onStartDrag();
                }
            } else if (state == ViewDragHelper.STATE_IDLE) {
                if (mOnDragStateChangeListener != null) {
                    mOnDragStateChangeListener.onStopDrag();
                }

                //根据方位来
                isClosed = mContentView.getTop() == mContentView.getHeight();
                // isClosed is true only on an exact match with the bottom settle target, and at
                // that point onStopDrag has already been called before onDragToBottom.
                if (isClosed && mOnDragStateChangeListener != null) {
                    mOnDragStateChangeListener.onDragToBottom();
                }

            }
        }
    }

    /**
     * All three callbacks come from the helper's state changes. Start is reported on entering
     * dragging, stop on every return to idle.
     */
    public interface OnDragStateChangeListener {
        void onDragToBottom();

        void onStartDrag();

        void onStopDrag();
    }

}
