/*
 * A ViewPager that accepts gestures only when they begin inside a top band of the view. The band's
 * height is fixed once at construction from the screen width. A touch that starts below it is
 * rejected in dispatchTouchEvent, before any child or the pager can react.
 */
package com.taobao.android.publisher.imageEdit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.android.publisher.util.DeviceUtils;

/**
 * 只有上半部分能滑动的 viewPager
 */

public class HalfViewPager extends ViewPager {
    private int forbidHeight;

    public HalfViewPager(Context context) {
        super(context);
        init();
    }

    public HalfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The band is a 3:4 region as tall as four thirds of the screen width; for example, a 1080
        // px wide screen gives 4 * 1080 / 3 = 1440 px.
        forbidHeight = 4 * DeviceUtils.getScreenWidth(getContext()) / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested: ev.getY() is relative to this view, and returning false on
        // the down event makes the parent stop sending the rest of that gesture here, so later
        // moves below the band are never filtered individually.
        if (ev.getY() > forbidHeight && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
