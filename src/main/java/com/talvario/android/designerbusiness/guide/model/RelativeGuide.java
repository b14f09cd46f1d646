package com.talvario.android.designerbusiness.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.talvario.android.designerbusiness.guide.core.Controller;

/**
 * A guide layout placed beside a highlight: left of, above, right of or below it (gravity), with
 * a gap (padding). Subclasses move it through offsetMargin/adjustMargin and reach its views in
 * onLayoutInflated.
 */
public class RelativeGuide {

    /** Margins of the guide layout inside the guide overlay, and its gravity there. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    /** The highlight this guide stands beside; set when the guide is added to a page. */
    public HighLight highLight;

    @LayoutRes
    public int layout;

    public int gravity;

    public int padding;

    public RelativeGuide(@LayoutRes int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(@LayoutRes int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /**
     * Inflates the layout and places it beside the highlight, measured against viewGroup.
     */
    public final View getGuideLayout(ViewGroup viewGroup, Controller controller) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        onLayoutInflated(view, controller);
        MarginInfo marginInfo = getMarginInfo(gravity, viewGroup, view);
        offsetMargin(marginInfo, viewGroup, view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = marginInfo.gravity;
        params.leftMargin += marginInfo.leftMargin;
        params.topMargin += marginInfo.topMargin;
        params.rightMargin += marginInfo.rightMargin;
        params.bottomMargin += marginInfo.bottomMargin;
        view.setLayoutParams(params);
        return view;
    }

    private MarginInfo getMarginInfo(int gravity, ViewGroup viewGroup, View view) {
        MarginInfo marginInfo = new MarginInfo();
        RectF rectF = highLight == null ? new RectF() : highLight.getHighlightRect(viewGroup);
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                marginInfo.rightMargin = (int) (viewGroup.getWidth() - rectF.left + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                marginInfo.bottomMargin = (int) (viewGroup.getHeight() - rectF.top + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (rectF.right + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.BOTTOM:
            default:
                marginInfo.topMargin = (int) (rectF.bottom + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
        }
        return marginInfo;
    }

    /**
     * Last change of the computed margins before they are applied. By default it hands them to
     * adjustMargin.
     */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
        adjustMargin(marginInfo, viewGroup, view);
    }

    /**
     * Hook for subclasses that move the guide; does nothing by default.
     */
    protected void adjustMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /**
     * Called once the layout is inflated, before it is placed.
     */
    protected void onLayoutInflated(View view, Controller controller) {
    }
}
