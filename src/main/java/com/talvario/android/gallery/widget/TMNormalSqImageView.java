/*
 * Image view that, when its width is fixed exactly and its height is not, measures itself as a
 * square of that width, with the height capped by the parent's limit when one is given; every
 * other mode pair uses the parent class's own measuring.
 */
package com.talvario.android.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * 1：1的正方形，宽度确定时高度取宽度（高度受限时取较小值）
 */
public class TMNormalSqImageView extends TUrlImageView {
    public TMNormalSqImageView(Context context) {
        super(context);
    }

    public TMNormalSqImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TMNormalSqImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY &&
                heightMode != MeasureSpec.EXACTLY) {
            int side = MeasureSpec.getSize(widthMeasureSpec);
            int height = side;
            // Example: width EXACTLY 300 with height AT_MOST 200 gives 300 by 200, so the view is
            // square only when the limit allows it; with height UNSPECIFIED it measures 300 by
            // 300.
            if (heightMode == MeasureSpec.AT_MOST) {
                int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                height = Math.min(side, maxHeight);
            }
            setMeasuredDimension(side, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
