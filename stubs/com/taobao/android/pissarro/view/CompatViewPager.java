/**
 * Stand-in for the pissarro image SDK's lockable pager.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager whose swiping can be locked (while a picture is drawn on). */
public class CompatViewPager extends ViewPager {

    private boolean locked;

    public CompatViewPager(Context context) {
        this(context, null);
    }

    public CompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
