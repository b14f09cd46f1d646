/*
 * Moves a CoordinatorLayout child by an offset that grows as its content is pushed down and is
 * clamped at 0. It follows vertical nested scrolling from an inner scrolling view, but only while
 * that view is at its top. The child is measured taller than its parent by targetOffset, and
 * currentOffset starts at that value. Drags change the offset directly. Flings and the end of a
 * drag start Scroller animations that ScrollRunnable applies one frame at a time. The snap flags
 * queue a follow-up animation: to targetOffset, down by a screen height, or back to 0. The
 * listener is told of each offset change and of collapse or expand.
 */
package com.taobao.android.pissarro.album.behavior;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.taobao.taopai.business.image.util.Utils;

/**
 * 该behaviour的view作为数据展示的view，所以被包裹在CoordinatorLayout中，并且和滑动View进行联动
 */
public class TargetBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set on every pre-fling, even one that is declined, and cleared by the next
     * onStopNestedScroll, which then skips its own snap.
     */
    private boolean nestedScrolling = false;
    /**
     * The three snap flags are one-shot requests that ScrollRunnable reads after the running
     * animation ends. They are checked in the order target, bottom, top, and each is cleared when
     * used.
     */
    private boolean snapToTarget = false;
    private boolean snapToBottom = false;
    private boolean returnToTop = false;
    /**
     * Both the resting offset and the extra height added when measuring; twice this value is the
     * threshold for snapping down.
     */
    private int targetOffset;
    /**
     * 0 means the child is scrolled fully up; scrollToOffset keeps it from going negative.
     */
    private int currentOffset;
    private Scroller scroller;
    private Point screenSize;

    private View targetView;
    private OnScrollListener scrollListener;

    public TargetBehavior(Context context, int offset) {
        this.targetOffset = offset;
        this.currentOffset = offset;
        this.scroller = new Scroller(context);
        scroller.setFriction(0.98f);
        this.screenSize = Utils.getScreenSize(context);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        targetView = child;
        // The heightUsed argument is overwritten with the parent height. A parent of 1600 with
        // targetOffset 200 gives a child measured at 1800 in the same mode.
        heightUsed = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        // 设置整个view的高度为父布局高度+offset
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightUsed + targetOffset, heightMode));
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal ones produce no further
        // callbacks.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        Log.i("TargetBehavior", "onNestedPreFling: mTargetCurrentOffset = " + currentOffset + " ; velocityX = " + velocityX + " ; velocityY = " + velocityY);
        nestedScrolling = true;
        // A larger offset means content moving down, so the sign is flipped: a fling toward the
        // inner view's top (velocityY < 0) becomes a positive velocity.
        int velocity = (int) (-velocityY);
        if (velocityY < 0) {
            // 判断是否到顶了
            if (canScrollUp(target)) {
                return false;
            }
            // Chosen from the offset at the start of the fling. With targetOffset 200, an offset
            // of 450 snaps down and 300 snaps to target.
            if (currentOffset > (2 * targetOffset)) {
                // 超过了归属区域，弹到底部
                snapToBottom = true;
            } else {
                // 在对齐区域，弹到对齐处
                snapToTarget = true;
            }
            // minY 0 and maxY MAX_VALUE keep the flung offset non-negative.
            scroller.fling(0, currentOffset, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
            // 通过Runnable在下一帧开始处理
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
            // Returning true consumes the fling, so the inner view does not fling as well.
            return true;
        } else { // 往下scroll，即顶部
            if (currentOffset <= 0) {
                // 说明顶早就归属区域到顶了
                return false;
            }
            returnToTop = true;
            scroller.fling(0, currentOffset, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
            // 通过Runnable在下一帧开始处理
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
            // Returning false lets the inner view fling too while the offset animates back to 0.
            return false;
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        Log.i("TargetBehavior", "onNestedPreScroll: dy = " + dy);
        // 判断是否到顶了
        if (canScrollUp(target)) {
            return;
        }

        // Reached only when the inner view is at its top. With offset 200, dy 50 consumes 50 and
        // leaves 150; dy 300 consumes 200 and leaves 0, and the other 100 goes to the inner view.
        if (dy > 0 && dy > 0 && currentOffset > 0) {
            // 做两件事：1 弹出归属区域，2 连同子view一起做scroll
            if (dy > currentOffset) {
                consumed[1] = currentOffset;
                scrollToOffset(child, 0);
            } else {
                consumed[1] = dy;
                scrollByDelta(child, -dy);
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.i("TargetBehavior", "onNestedScroll: dyUnconsumed = " + dyUnconsumed + "   " + currentOffset);
        // A negative unconsumed amount is a pull past the inner view's top and is added to the
        // offset; -40 raises it by 40, with no upper limit here.
        if (dyUnconsumed < 0) {
            if (canScrollUp(target)) {
                return;
            }
            scrollByDelta(child, -dyUnconsumed);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        if (nestedScrolling) {
            nestedScrolling = false;
        } else {
            // At or below targetOffset no flag is set, so the posted runnable only carries on a
            // scroller animation that is still running.
            if (currentOffset >= 2 * targetOffset) {
                // 超过了归属区域，弹到底部(不需要loop)
                snapToBottom = true;
            } else if (currentOffset > targetOffset) {
                // 在对齐区域，弹到对齐处,
                snapToTarget = true;
            }
            // 通过Runnable在下一帧开始处理
            ViewCompat.postOnAnimation(child, new ScrollRunnable(child));
        }
    }

    /**
     * 滑动的时候判断是否滑到顶了
     */
    private boolean canScrollUp(View view) {
        return ViewCompat.canScrollVertically(view, -1);
    }


    private void scrollByDelta(View view, int delta) {
        scrollToOffset(view, currentOffset + delta);
    }

    private void scrollToOffset(View view, int offset) {
        // 不允许上滑
        offset = Math.max(offset, 0);
        view.scrollBy(0, -(offset - currentOffset));
        currentOffset = offset;
        // 触发事件监听
        if (scrollListener != null) {
            // Called on every frame of an animation, with the clamped value.
            scrollListener.onOffsetChanged(offset);
        }
    }

    public int getTargetOffset() {
        return targetOffset;
    }

    public void expand() {
        // Scrolls down one screen height from the current offset, over half the remaining distance
        // in ms: offset 200 on a 2000 screen takes 900 ms. Must be called after the first measure,
        // which sets targetView.
        scroller.startScroll(0, currentOffset, 0, screenSize.y, Math.abs(screenSize.y - currentOffset) / 2);
        ViewCompat.postOnAnimation(targetView, new ScrollRunnable(targetView));
        if (scrollListener != null) {
            scrollListener.onExpanded();
        }
    }

    public void collapse() {
        // Animates back to targetOffset over 450 ms; the listener is called at the start, not when
        // the animation ends.
        scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset, 450);
        ViewCompat.postOnAnimation(targetView, new ScrollRunnable(targetView));
        if (scrollListener != null) {
            scrollListener.onCollapsed();
        }
    }

    public interface OnScrollListener {
        void onCollapsed();

        void onExpanded();

        void onOffsetChanged(int offset);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    /**
     * One instance keeps reposting itself each frame until the animation and any queued snap have
     * finished.
     */
    private class ScrollRunnable implements Runnable {
        private View view;

        public ScrollRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // computeScrollOffset returns false once the current animation is done, which hands
            // control to the snap flags.
            if (scroller.computeScrollOffset()) {
                int offset = scroller.getCurrY();
                scrollToOffset(view, offset);
                ViewCompat.postOnAnimation(view, this);
            } else if (snapToTarget) {
                snapToTarget = false;
                // Already resting at target, so nothing is animated and onCollapsed is not called.
                if (currentOffset == targetOffset) {
                    return;
                }
                scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset);
                ViewCompat.postOnAnimation(view, this);
                if (scrollListener != null) {
                    scrollListener.onCollapsed();
                }
            } else if (snapToBottom) {
                snapToBottom = false;
                if (currentOffset == screenSize.y) {
                    return;
                }
                // The duration in ms equals the remaining pixel distance to the screen height.
                scroller.startScroll(0, currentOffset, 0, screenSize.y, screenSize.y - currentOffset);
                ViewCompat.postOnAnimation(view, this);
                if (scrollListener != null) {
                    scrollListener.onExpanded();
                }
            } else if (returnToTop) {
                returnToTop = false;
                // Animates back to 0 using the Scroller's default duration, with no listener
                // callback.
                scroller.startScroll(0, currentOffset, 0, -currentOffset);
                ViewCompat.postOnAnimation(view, this);
            }
        }
    }
}
