/** Stand-in for the uikit widget library's RatioFeature: keeps its host at a height/width ratio (orientation 0: height from width, 1: width from height). */
package com.taobao.uikit.feature.features;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.uikit.feature.callback.LayoutCallback;

public class RatioFeature extends AbsFeature<View> implements LayoutCallback {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private float ratio;
    private int orientation = HORIZONTAL;

    public void setRatio(float ratio) {
        this.ratio = ratio;
        if (mHost != null) mHost.requestLayout();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (mHost != null) mHost.requestLayout();
    }

    @Override
    public void beforeOnLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void afterOnLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mHost == null || ratio <= 0) return;
        ViewGroup.LayoutParams lp = mHost.getLayoutParams();
        if (lp == null) return;
        int w = right - left, h = bottom - top;
        if (orientation == HORIZONTAL) {
            int want = (int) (w * ratio);
            if (want != h && lp.height != want) { lp.height = want; mHost.post(mHost::requestLayout); }
        } else {
            int want = (int) (h * ratio);
            if (want != w && lp.width != want) { lp.width = want; mHost.post(mHost::requestLayout); }
        }
    }
}
