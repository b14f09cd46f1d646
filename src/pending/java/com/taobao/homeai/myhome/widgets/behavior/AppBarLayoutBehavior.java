/*
 * Customises AppBarLayout scrolling inside a CoordinatorLayout. The bar can always be dragged. Any
 * fling running on it is halted when a finger touches it or a nested scroll starts. Nested scroll
 * events are dropped when a touch arrives during a non-touch nested scroll. onNestedPreScroll sets
 * nonTouchScrolling, onInterceptTouchEvent turns it into skipScroll, and onStopNestedScroll clears
 * both.
 */
package com.taobao.homeai.myhome.widgets.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

import tb.ErrorReporter;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set when a nested pre-scroll of type TYPE_NON_TOUCH arrives; cleared only in
     * onStopNestedScroll.
     */
    private boolean nonTouchScrolling;
    /**
     * When true, onNestedPreScroll and onNestedScroll skip the superclass, so the bar does not
     * move for those events.
     */
    private boolean skipScroll;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Android设计库并没有暴露出AppBarLayout Behavior底层API来修改生效区域的大小（在AppBarLayout上滚动触发生效）。
        // 如果需要请重写 canDragView，我们就可以扩大触发区域
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // 拖拽属性
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Recomputed on every intercepted event: it is true only while a non-touch nested scroll
        // is still in progress, such as a touch landing during a fling.
        skipScroll = false;
        if (nonTouchScrolling){
            skipScroll = true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopFling(child);
                break;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * 在手指触碰到AppBarLayout时，立即停止惯性滚动
     */
    private void stopFling(AppBarLayout child) {
        try {
            // Goes two class levels up from the runtime class and looks up the fling fields there
            // by name; if they are absent, the NoSuchFieldException is reported below.
            Class<?> headerBehaviorType = this.getClass().getSuperclass().getSuperclass();
            Field mFlingRunnableField = headerBehaviorType.getDeclaredField("mFlingRunnable");
            Field mScrollerField = headerBehaviorType.getDeclaredField("mScroller");
            //保证访问权限
            mFlingRunnableField.setAccessible(true);
            mScrollerField.setAccessible(true);
            //获取相应的变量的值
            Runnable mFlingRunnable = (Runnable) mFlingRunnableField.get(this);
            OverScroller mScroller = (OverScroller) mScrollerField.get(this);
            // Removing the posted runnable stops further fling frames on the view, and nulling the
            // field clears the stored reference.
            if (mFlingRunnable != null) {
                child.removeCallbacks(mFlingRunnable);
                mFlingRunnableField.set(this, null);
            }
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // A new nested scroll halts any fling still moving the bar before the superclass decides
        // whether to accept it.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks scroll driven by a fling of the nested child rather than by a
        // finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }

        int[] windowLocation = new int[2];

        child.getLocationInWindow(windowLocation);


        if (!skipScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        if (!skipScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        // Reset so the next gesture starts with nested scrolls applied again.
        nonTouchScrolling = false;
        skipScroll = false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }
}
