/*
 * A button that adds nothing to AppCompatButton: each constructor hands its arguments unchanged to
 * the matching AppCompatButton constructor.
 */
package com.evrinex.valrinor.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The tool's button (undo, redo and the bars' buttons).
 */
public class ButtonExtended extends AppCompatButton {

    public ButtonExtended(Context context) {
        super(context);
    }

    /**
     * The form used when the button is inflated from a layout.
     */
    public ButtonExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
