/**
 * Stand-in for the video SDK's pen colour row (image editor): a row of colour swatches, one checked
 * at a time; checking one tells the listener its colour.
 */
package com.taobao.taopai.business.image.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ColorSelectorView extends LinearLayout {

    public interface OnColorCheckedListener {
        void onColorChecked(int color);
    }

    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    private OnColorCheckedListener listener;
    private int checked = -1;

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COLORS.length; i++) {
            final int position = i;
            View swatch = new View(context);
            swatch.setBackgroundColor(COLORS[i]);
            swatch.setOnClickListener(v -> check(position));
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnColorCheckedListener(OnColorCheckedListener listener) {
        this.listener = listener;
    }

    /** Checks the swatch at a position (0: white, then black, red, yellow, green, blue). */
    public void check(int position) {
        checked = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onColorChecked(COLORS[position]);
        }
    }

    public int getCheckedColor() {
        return checked < 0 ? COLORS[2] : COLORS[checked];
    }
}
