/*
 * A ViewPager whose paging can be switched off: while noScroll is set, both interception and touch
 * handling return false, so swipes pass through unconsumed and the page stays put. setNoScroll may
 * toggle it at any time.
 */
package com.talvario.android.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.talvario.commonview.MultiTouchViewPager;

/**
 * 可禁止滑动的 ViewPager
 */
public class NoScrollViewPager extends MultiTouchViewPager {

    /**
     * Starts false, so paging works until setNoScroll(true) is called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else {
            return super.onTouchEvent(ev);
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
