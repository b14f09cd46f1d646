/*
 * A FrameLayout that measures itself using the width spec for both dimensions. Its two init hooks
 * run from the constructor but are empty.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HSSquareContainer extends FrameLayout {

    public HSSquareContainer(Context context) {
        this(context, null);
    }

    public HSSquareContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSSquareContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);
    }

    public final void initView() {

    }

    public final void initAttr(Context context, AttributeSet attrs) {
    }

    // Height follows the width spec to keep the container square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact 300px width gives an exact 300px height. Under an at-most width, both bounds
        // are equal, but the final size still follows the children.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
