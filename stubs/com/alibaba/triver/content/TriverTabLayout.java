package com.alibaba.triver.content;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for the mini-app container's tab layout: the Material tab layout under the container's
 * name (its tabs, listeners and indicator).
 */
public class TriverTabLayout extends TabLayout {

    public TriverTabLayout(Context context) {
        super(context);
    }

    public TriverTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriverTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
