package com.taobao.android.publisher.imageEdit.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;

public class SquareCheckBox extends AppCompatCheckBox
{
    public SquareCheckBox(final Context context) {
        super(context);
    }

    public SquareCheckBox(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public SquareCheckBox(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    // With an exact width and a free height, the height follows the width
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An exact height is left to the default measure.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
            final int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int height;
            // With AT_MOST the parent's limit wins: width 200 with a limit of 150 gives 200x150,
            // which is not square.
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(size, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            else {
                // With an UNSPECIFIED height the box is square.
                height = size;
            }
            this.setMeasuredDimension(size, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
