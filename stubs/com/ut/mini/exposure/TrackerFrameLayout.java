package com.ut.mini.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the usage-tracking SDK's TrackerFrameLayout (a frame layout that tracks view exposure): a plain frame layout; exposure is not tracked. */
public class TrackerFrameLayout extends FrameLayout {
    public TrackerFrameLayout(Context context) {
        super(context);
    }

    public TrackerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
