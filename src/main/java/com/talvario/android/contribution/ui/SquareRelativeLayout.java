/*
 * A RelativeLayout forced into a square whose side equals the width it is given.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures this view at its default size only to learn the available width. This first
        // pass is then replaced by the real measure below.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));

        int childWidSize = getMeasuredWidth();
        // Both specs become EXACTLY the measured width, so children are measured inside a square.
        // For example, a width of 300 gives 300 by 300, whatever height the parent offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidSize,MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidSize,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
