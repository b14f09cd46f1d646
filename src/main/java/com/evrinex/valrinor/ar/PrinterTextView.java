/*
 * Text view for the AR screen's hints; it adds no behaviour of its own.
 */
package com.evrinex.valrinor.ar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of the AR screen's hints.
 */
public class PrinterTextView extends AppCompatTextView {

    /**
     * These three constructors match the platform view constructors, so the view can be built in
     * code or inflated from layout XML with attributes and a style.
     */
    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
