/*
 * Implements pull-to-refresh by moving the content view with translationY instead of re-laying it
 * out. Touches are taken from the children only once the content cannot scroll up and the finger
 * has moved down past the touch slop. Each move then adds half the finger's travel through
 * setTargetOffset, which also places the header via the offset calculator and reports the pull to
 * an IRefreshView header. On release the content animates to the refresh distance and onRefresh
 * runs, or it animates back to zero. Each new animation or drag cancels the running one.
 */
package com.taobao.android.bifrost.refresh.nested;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container: its content view (the first child that is not the header) moves down
 * while the user drags from its top; released past the refresh distance it holds there and
 * onRefresh runs until setRefreshing(false). The header sits above the content and follows it as a
 * RefreshOffsetCalculator says.
 */
public class NestedRefreshLayout extends ViewGroup {

    /**
     * A header that shows the pull state.
     */
    public interface IRefreshView {
        /**
         * Called by setRefreshing(false), before the content slides back.
         */
        void stop();

        /**
         * Called from onRefresh, both after a released pull and when setRefreshing(true) runs.
         */
        void doRefresh();

        /**
         * @param offset   how far the content is pulled
         * @param total    the refresh distance
         * @param overPull below zero while the pull is short of the refresh distance
         */
        void onPull(int offset, int total, int overPull);

        /**
         * Called on release or cancel of a drag, before the content starts animating, whether or
         * not a refresh follows.
         */
        void onPullActionUp();
    }

    /**
     * Where the header stands for the content's current offset.
     */
    public interface RefreshOffsetCalculator {
        /**
         * The layout passes 0, the header height, the header height, the content offset, 0 and the
         * refresh distance, and uses the result as the header's translationY.
         */
        int calculateRefreshOffset(int currentOffset, int refreshOffset, int refreshViewHeight,
                                   int targetCurrentOffset, int targetInitOffset, int targetRefreshOffset);
    }

    /**
     * Half the finger's travel moves the content, so a 100 px drag moves it 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every animated move.
     */
    private static final int RESET_DURATION = 300;

    private View mRefreshView;
    /**
     * Cached content view, looked up again once it is no longer a child of this layout.
     */
    private View mTargetView;
    private RefreshOffsetCalculator mOffsetCalculator = new TBDefaultRefreshOffsetCalculator(0);
    private final int mTouchSlop;
    /**
     * Content's current translationY in pixels, never below zero.
     */
    private int mTargetOffset;
    /**
     * Pull distance that triggers a refresh, and where the content waits while refreshing.
     */
    private int mRefreshOffset;
    private boolean mRefreshing;
    private boolean mEnablePullRefresh = true;
    private boolean mDragging;
    /**
     * Y of the last ACTION_DOWN, used to test the slop before a drag starts.
     */
    private float mDownY;
    /**
     * Y of the previous event while dragging, so each move adds only its own change.
     */
    private float mLastY;
    private ValueAnimator mAnimator;

    public NestedRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp by default; the cast truncates, so density 1.33 gives 85.12, which becomes 85 px.
        mRefreshOffset = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeaderView(View refreshView) {
        if (mRefreshView != null) {
            // Removing the old header keeps a single header child, which onMeasure and onLayout
            // tell apart from the content by identity.
            removeView(mRefreshView);
        }
        mRefreshView = refreshView;
        if (refreshView != null) {
            // Index 0 puts the header before the content, so getTargetView picks the first other
            // child.
            addView(refreshView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getRefreshHeaderView() {
        return mRefreshView;
    }

    public void setRefreshOffsetCalculator(RefreshOffsetCalculator calculator) {
        mOffsetCalculator = calculator;
    }

    public void setRefreshOffset(int refreshOffset) {
        mRefreshOffset = refreshOffset;
    }

    public void setEnablePullRefresh(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Called when a pull is released past the refresh distance, or by autoRefresh.
     */
    public void onRefresh() {
        // Setting mRefreshing makes canPull false, so no new pull starts until
        // setRefreshing(false).
        mRefreshing = true;
        if (mRefreshView instanceof IRefreshView) {
            ((IRefreshView) mRefreshView).doRefresh();
        }
    }

    /**
     * Ends a refresh: the header stops and the content slides back.
     */
    public void setRefreshing(boolean refreshing) {
        // true moves the content to the refresh distance with animation and then calls onRefresh,
        // as a released pull does.
        if (refreshing) {
            moveTargetView(mRefreshOffset, true);
            onRefresh();
            return;
        }
        // Cleared before sliding back, so a new pull can start right away.
        mRefreshing = false;
        if (mRefreshView instanceof IRefreshView) {
            ((IRefreshView) mRefreshView).stop();
        }
        moveTargetView(0, true);
    }

    /**
     * Moves the content to offset pixels below the top, at once or animated.
     */
    public void moveTargetView(int offset, boolean animate) {
        // Cancelling first stops the old animation's updates from overwriting the new offset.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!animate) {
            setTargetOffset(offset);
            return;
        }
        // Starts from the current offset, so an interrupted animation carries on from where it
        // stopped.
        mAnimator = ValueAnimator.ofInt(mTargetOffset, offset);
        mAnimator.setDuration(RESET_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setTargetOffset(int offset) {
        // Negative offsets clamp to zero, so dragging back up past the start stops the content at
        // the top.
        mTargetOffset = Math.max(0, offset);
        View target = getTargetView();
        if (target != null) {
            target.setTranslationY(mTargetOffset);
        }
        if (mRefreshView != null) {
            int height = mRefreshView.getMeasuredHeight();
            // The header height is the measured one, which is 0 before the first measure. Without
            // a calculator, the header moves pixel for pixel with the content.
            int headerOffset = mOffsetCalculator == null ? mTargetOffset
                    : mOffsetCalculator.calculateRefreshOffset(0, height, height, mTargetOffset, 0, mRefreshOffset);
            mRefreshView.setTranslationY(headerOffset);
        }
    }

    private View getTargetView() {
        // Searches again when the cached view was removed or moved to another parent; the first
        // child that is not the header is used.
        if (mTargetView == null || mTargetView.getParent() != this) {
            mTargetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshView) {
                    mTargetView = child;
                    break;
                }
            }
        }
        return mTargetView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshView) {
                // The header may be as tall as the layout but wraps its content, while the content
                // fills the space inside the padding exactly.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshView) {
                // The header waits just above the top edge and is pulled into view.
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                // Pull offsets are applied only through translationY, so layout always places the
                // content at the top.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    private boolean canPull() {
        View target = getTargetView();
        // A pull starts only when enabled, not refreshing, and with the content already at its
        // top, unable to scroll up.
        return mEnablePullRefresh && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged and measures the slop from its own down point.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a 24 px slop, a finger 30 px below its down point while the
                // content is at its top starts a drag. mLastY is reset so the first pull step
                // starts here, not at the down point.
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Reached when no child consumed the down. Claiming it only when a pull is
                // possible keeps the later moves coming here.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (!canPull() || ev.getY() - mDownY <= mTouchSlop) {
                        return false;
                    }
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                // Example: at offset 40, a finger that moved 30 px down since the last event gives
                // 40 + 15 = 55.
                int offset = mTargetOffset + (int) ((ev.getY() - mLastY) * DRAG_RATE);
                mLastY = ev.getY();
                setTargetOffset(offset);
                // overPull stays negative until the pull reaches the refresh distance, for example
                // 55 - 192 = -137.
                if (mRefreshView instanceof IRefreshView) {
                    ((IRefreshView) mRefreshView).onPull(mTargetOffset, mRefreshOffset, mTargetOffset - mRefreshOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mRefreshView instanceof IRefreshView) {
                        ((IRefreshView) mRefreshView).onPullActionUp();
                    }
                    // A cancel never starts a refresh, even past the distance; the content just
                    // returns to zero.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mTargetOffset >= mRefreshOffset) {
                        moveTargetView(mRefreshOffset, true);
                        onRefresh();
                    } else {
                        moveTargetView(0, true);
                    }
                }
                return true;
            default:
                // Other actions, such as a second finger going down, count as handled only while
                // dragging.
                return mDragging;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so it no longer moves views of the detached layout.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
