package com.alibaba.triver.triver_render.view.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the mini-app container's pull-down header: an empty header view shown above a
 * page being pulled down.
 */
public class TriverPullDownHeader extends FrameLayout {

    public TriverPullDownHeader(Context context) {
        super(context);
    }
}
