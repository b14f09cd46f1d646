package com.evrinex.valrinor.controls.colorPicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sideways strip of the product's pictures on the product tag bar.
 */
public class HorizontalGridViewProductTag extends HorizontalListView {

    public HorizontalGridViewProductTag(Context context) {
        super(context);
    }

    public HorizontalGridViewProductTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridViewProductTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
