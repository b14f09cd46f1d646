/*
 * Keeps a view's content box at a fixed aspect ratio by turning the leftover space into padding.
 * It registers itself as a layout listener on the view. Each layout pass recomputes a content
 * extent from the view's size and ratio, splits the remainder into padding by gravity, and posts
 * setPadding only when the padding differs from the last applied values.
 */
package com.taobao.taopai.business.edit;

import android.view.Gravity;
import android.view.View;

public class AspectRatioBinding implements View.OnLayoutChangeListener {

    private int width;

    private int height;

    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Width over height: the horizontal extent is the vertical extent times this value.
     */
    private float viewAspectRatio;

    private int gravity;

    private boolean aspectHorizontal;

    private final View view;

    public AspectRatioBinding(final View view) {
        this.gravity = Gravity.CENTER;
        this.aspectHorizontal = false;
        this.viewAspectRatio = 1.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.view = view;
        view.addOnLayoutChangeListener(this);
    }

    public View getView() {
        return view;
    }

    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }

    public void setEnableAspectHorizontal(final boolean aspectHorizontal) {
        this.aspectHorizontal = aspectHorizontal;
    }

    /**
     * requestLayout leads to another onLayoutChange, which applies the new ratio; an unchanged
     * value skips the relayout.
     */
    public void setAspectRatio(final float ar) {
        if (viewAspectRatio != ar) {
            viewAspectRatio = ar;
            view.requestLayout();
        }
    }

    public float getAspectRatio() {
        return viewAspectRatio;
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                               final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final int availWidth = view.getWidth();
        final int availHeight = view.getHeight();
        this.height = availHeight;
        this.width = availWidth;
        final int usedHeight;
        final int usedWidth;
        // In this mode the box fits inside the view, e.g. 1080x1920 with ratio 1.0 gives 1080 <
        // 1920, so usedHeight (the horizontal extent) and usedWidth (the vertical extent) are both
        // 1080, and centered gravity pads 420 above and below.
        if (aspectHorizontal) {
            if (availWidth < availHeight * viewAspectRatio) {
                usedHeight = availWidth;
                usedWidth = Math.round(availWidth / viewAspectRatio);
            }
            else {
                usedHeight = Math.round(availHeight * viewAspectRatio);
                usedWidth = availHeight;
            }
        }
        else {
            // Otherwise the box always spans the full width and its vertical extent is width
            // divided by the ratio, e.g. 1080 / 0.5625 = 1920.
            usedHeight = availWidth;
            usedWidth = Math.round(availWidth / viewAspectRatio);
        }
        final int pl;
        final int pr;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                pl = 0;
                pr = availWidth - usedHeight;
                break;
            case Gravity.RIGHT:
                pl = availWidth - usedHeight;
                pr = 0;
                break;
            default:
                // Integer halving drops an odd leftover pixel, e.g. 1081 - 1080 = 1 gives 0 on
                // both sides.
                pl = (availWidth - usedHeight) / 2;
                pr = pl;
                break;
        }
        final int pt;
        final int pb;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                pt = 0;
                pb = availHeight - usedWidth;
                break;
            case Gravity.BOTTOM:
                pt = availHeight - usedWidth;
                pb = 0;
                break;
            default:
                pt = (availHeight - usedWidth) / 2;
                pb = pt;
                break;
        }
        // Comparing with the last applied padding stops the relayout caused by setPadding from
        // reposting forever.
        if (paddingLeft != pl || paddingTop != pt || paddingRight != pr || paddingBottom != pb) {
            paddingLeft = pl;
            paddingTop = pt;
            paddingRight = pr;
            paddingBottom = pb;
            // Posted so setPadding runs after the current layout pass; the runnable reads the
            // fields when it runs, so the latest values win.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
        }
    }
}
