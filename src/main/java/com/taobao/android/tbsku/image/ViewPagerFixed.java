/*
 * Makes a ViewPager claim touch gestures that lean horizontally and stops exceptions from its base
 * touch handling from escaping. Each down records the starting point. Each move compares both the
 * latest step and the total travel against the vertical; a horizontal lean intercepts the gesture
 * and asks the parent not to intercept. A view tag under sku_child_first_intercept is set true on
 * down, and false on up, cancel or a move that does not lean horizontally.
 */
package com.taobao.android.tbsku.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.taobao.android.tbsku.R;

public class ViewPagerFixed extends ViewPager {
    private float mInitialMotionY;
    private float mInitialMotionX;
    private float mLastMotionY;
    private float mLastMotionX;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        final int action = ev.getActionMasked();
        switch (action) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = ev.getY();
                mLastMotionX = mInitialMotionX = ev.getX();

                setTag(R.id.sku_child_first_intercept, Boolean.TRUE);

                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                final float x = ev.getX();
                final float xDiff = x - mLastMotionX;
                final float yDiff = y - mLastMotionY;
                final float dy = Math.abs(y - mInitialMotionY);
                final float dx = Math.abs(x - mInitialMotionX);
                // The horizontal part must exceed 0.35 times the vertical part, by step or by
                // total. Example: total travel of 10 across and 20 down gives 10 > 7, so the pager
                // intercepts.
                if ((Math.abs(xDiff) > Math.abs(yDiff) * 0.35f) || (dx > dy * 0.35f)) {
                    intercepted = true;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    setTag(R.id.sku_child_first_intercept, Boolean.FALSE);
                }

                mLastMotionY = y;
                mLastMotionX = x;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mInitialMotionY = mLastMotionY = 0.0f;
                mInitialMotionX = mLastMotionX = 0.0f;

                setTag(R.id.sku_child_first_intercept, Boolean.FALSE);

                break;
        }

        // Any Throwable from the base pager is ignored and counts as not intercepting; a
        // horizontal lean found above still intercepts.
        boolean superIntercepted = false;
        try {
            superIntercepted = super.onInterceptTouchEvent(ev);
        } catch (Throwable ignored) {

        }
        intercepted |= superIntercepted;
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the base pager are swallowed and the event is reported as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (Throwable ignored) {

        }
        return false;
    }
}
