/*
 * Adds no behaviour to TextureView; the three constructors only pass their arguments on, so it can
 * be built in code or inflated from a layout with attributes.
 */
package com.allemex.scancode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview surface of the scan screen.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
