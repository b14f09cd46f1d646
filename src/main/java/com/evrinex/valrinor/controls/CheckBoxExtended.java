/*
 * A check box that adds nothing to AppCompatCheckBox: each constructor passes its arguments
 * straight to the matching AppCompatCheckBox constructor.
 */
package com.evrinex.valrinor.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The tool's check box.
 */
public class CheckBoxExtended extends AppCompatCheckBox {

    public CheckBoxExtended(Context context) {
        super(context);
    }

    /**
     * The form used when inflating from a layout.
     */
    public CheckBoxExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
