/*
 * A ViewPager whose touch handling can be switched off: while the slide flag is false, both
 * intercept and touch handling return false before the ViewPager logic runs, so swipes and taps on
 * the pager itself do nothing, and child views still receive events.
 */
package com.taobao.android.publisher.imageEdit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁用滑动的ViewPager.
 * 若{@link #setSlideEnabled(boolean)}入参值为false, ViewPager的点击、滑动操作将全被忽略.
 */
public final class BrakeableViewPager extends ViewPager {

    private boolean mIsSlideEnabled = true;

    public BrakeableViewPager(Context context) {
        super(context);
    }

    public BrakeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when sliding is disabled the superclass never sees the event
        // and never starts a drag.
        return mIsSlideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here, including for ACTION_DOWN, tells the framework this view does not
        // consume the gesture.
        return mIsSlideEnabled && super.onTouchEvent(ev);
    }

    public final void setSlideEnabled(boolean isEnabled) {
        mIsSlideEnabled = isEnabled;
    }
}
