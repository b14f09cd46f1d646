/*
 * Keeps a view's padding matched to a content image scaled into the view, recomputing on each
 * layout change and whenever the sizes or gravity are set. The content size picks the scale
 * factor. The slice size, scaled by the same factor, sets the padded area, and the scaled full
 * image gives the insets reported to the listener.
 */
package com.taobao.taopai.business.view;

import android.view.Gravity;
import android.view.View;

public class ContentAreaLayoutBinding implements View.OnLayoutChangeListener {

    private final View view;

    /**
     * Sizes start at 1 so the divisions stay defined before setContentArea; content sizes passed
     * in must be nonzero for the same reason.
     */
    private int contentWidth = 1;

    private int contentHeight = 1;

    private int sliceWidth = 1;

    private int sliceHeight = 1;

    private int tPadding;

    /**
     * Matched against single Gravity constants, so combined flags fall to the default fit branch.
     */
    private int gravity = 0;

    private OnInsetChangeListener listener;

    public ContentAreaLayoutBinding(View view) {
        this.view = view;
        view.addOnLayoutChangeListener(this);
    }

    public void setOnInsetChangeListener(OnInsetChangeListener listener) {
        this.listener = listener;
    }

    public void setContentArea(int contentWidth, int contentHeight, int sliceWidth, int sliceHeight, int tpadding) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.sliceWidth = sliceWidth;
        this.sliceHeight = sliceHeight;
        this.tPadding = tpadding;
        onViewSizeChange();
    }

    /**
     * this only support fill_horizaltal , fill_vertical and center_horizaltal, but
     * not support center_vertical
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        onViewSizeChange();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        onViewSizeChange((right - left), (bottom - top));
    }

    private void onViewSizeChange() {
        onViewSizeChange(view.getWidth(), view.getHeight());
    }

    private void onViewSizeChange(int vWidth, int vHeight) {
        boolean matchWodth;
        // Picks the axis that sets the scale: the default fits the whole image inside, FILL covers
        // the view. For content 1000x500 in a 500x500 view, default gives 250000 < 500000, so
        // width matches and the image is 500x250; FILL matches height instead, giving 1000x500.
        switch (gravity) {
        case Gravity.FILL_HORIZONTAL:
            matchWodth = true;
            break;

        case Gravity.FILL_VERTICAL:
            matchWodth = false;
            break;

        case Gravity.FILL:
            matchWodth = contentHeight * vWidth > contentWidth * vHeight;
            break;

        default:
            matchWodth = contentHeight * vWidth < contentWidth * vHeight;
        }

        int imgWidth;
        int imgHeight;
        int contentHeight;
        int slicedHeight;
        if (matchWodth) {
            imgWidth = vWidth;
            imgHeight = this.contentHeight * vWidth / this.contentWidth;
            slicedHeight = this.sliceHeight * vWidth / this.contentWidth;
            // This local holds sliceWidth scaled to the view, used for the horizontal padding.
            contentHeight = (this.sliceWidth * vWidth / this.contentWidth);
        } else {
            imgWidth = this.contentWidth * vHeight / this.contentHeight;
            imgHeight = vHeight;
            slicedHeight = this.sliceHeight * vHeight / this.contentHeight;
            contentHeight = (this.sliceWidth * vHeight / this.contentHeight);
        }

        int tPadding = this.tPadding;
        // The slice sits tPadding below the top and the rest goes to the bottom: a 1000 px view
        // with tPadding 100 and a scaled slice of 600 gets bPadding 300.
        int bPadding = vHeight - slicedHeight - tPadding;
        int tInset = this.tPadding;
        int bInset = vHeight - imgHeight - this.tPadding;

        int hPadding = (vWidth - contentHeight) / 2;
        // Unlike hPadding, hInset is clamped at 0, so an image wider than the view reports no side
        // inset.
        int hInset = Math.max((vWidth - imgWidth) / 2, 0);

        if (listener != null) {
            listener.onInsetChange(view, hInset, tInset, hInset, bInset);
        }
        // Setting padding requests another layout that can call back here; the equality check
        // stops that from looping, and post keeps the change out of the layout pass now running.
        if (view.getPaddingLeft() != hPadding || view.getPaddingRight() != hPadding
                || view.getPaddingTop() != tPadding || view.getPaddingBottom() != bPadding) {
            view.post(new Runnable() {

                @Override
                public void run() {
                    view.setPadding(hPadding, tPadding, hPadding, bPadding);
                }
            });
        }
    }

    public interface OnInsetChangeListener {
        void onInsetChange(View v, int left, int top, int right, int bottom);
    }
}
