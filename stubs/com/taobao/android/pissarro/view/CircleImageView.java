/**
 * Stand-in for the pissarro image SDK's round image view.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A round picture (drawn square here), with a border colour for the chosen one. */
public class CircleImageView extends AppCompatImageView {

    private int borderColor;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }
}
