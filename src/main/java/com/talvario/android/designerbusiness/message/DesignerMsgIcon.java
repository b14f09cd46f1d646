/*
 * Builds its content in code: one ImageView showing a filled dark grey oval, 24dp square, centred
 * in the frame.
 */
package com.talvario.android.designerbusiness.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The message entry icon of the home top bar.
 */
public class DesignerMsgIcon extends FrameLayout {

    public DesignerMsgIcon(Context context) {
        this(context, null);
    }

    public DesignerMsgIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerMsgIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView icon = new ImageView(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#FF333333"));
        icon.setImageDrawable(shape);
        // Converts 24dp to pixels; at density 3.0 this gives 72, and the cast drops any fraction,
        // so 2.625 gives 63.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
    }
}
