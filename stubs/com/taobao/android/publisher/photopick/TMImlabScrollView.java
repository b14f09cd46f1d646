/**
 * Stand-in for the publisher SDK's TMImlabScrollView: a ScrollView that tells a listener where it
 * scrolled to.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Each scroll change reaches the listener after the ScrollView's own handling, with this view
 * passed along.
 */
public class TMImlabScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(TMImlabScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollViewListener;

    public TMImlabScrollView(Context context) {
        super(context);
    }

    public TMImlabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
