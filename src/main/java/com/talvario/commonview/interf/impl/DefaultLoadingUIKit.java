/*
 * Builds, once, an indeterminate circular progress indicator centred in a FrameLayout and returns
 * that container from either create method. Both methods share the same fields, so whichever runs
 * first fixes the indicator; a later createSizedView does not resize an indicator built by
 * createView. startLoading and stopLoading only toggle the indicator's visibility and do nothing
 * before a create call.
 */
package com.talvario.commonview.interf.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvario.commonview.interf.ILoadingUIKit;

/**
 * 默认的loading view
 */

public class DefaultLoadingUIKit implements ILoadingUIKit {

    CircularProgressIndicator indicator;

    FrameLayout container;

    /**
     * Opaque ARGB colour by default; the second constructor overrides it.
     */
    private int indicatorColor = 0xff212121;

    public DefaultLoadingUIKit() {
    }

    public DefaultLoadingUIKit(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    @Override
    public View createView(Context context) {
        if (indicator == null) {
            indicator = new CircularProgressIndicator(context);
            indicator.setIndicatorColor(indicatorColor);
            indicator.setIndeterminate(true);
        }
        if (container==null){
            container = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container.addView(indicator, lp);
        }
        return container;
    }

    @Override
    public View createSizedView(Context context, int width, int height) {
        // The diameter is the mean of width and height with integer division, and the track is a
        // tenth of that: 40 and 60 give size 50 and track 5, while any size under 10 gives track
        // 0.
        int size = (width + height) / 2;
        if (indicator == null) {
            indicator = new CircularProgressIndicator(context);
            indicator.setIndicatorColor(indicatorColor);
            indicator.setIndeterminate(true);
            indicator.setIndicatorSize(size);
            indicator.setTrackThickness(size / 10);
        }
        if (container==null){
            container = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container.addView(indicator, lp);
        }
        return container;
    }

    @Override
    public void startLoading() {
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoading() {
        if (indicator != null) {
            // GONE rather than INVISIBLE, so the hidden indicator takes no space in the container.
            indicator.setVisibility(View.GONE);
        }
    }
}
