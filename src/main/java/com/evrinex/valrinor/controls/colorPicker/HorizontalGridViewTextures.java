/*
 * Adds no behaviour to HorizontalListView: each constructor passes its arguments to the matching
 * one, so this strip lays out, scrolls and reports taps just as HorizontalListView does.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sideways strip of the wallpaper textures.
 */
public class HorizontalGridViewTextures extends HorizontalListView {

    public HorizontalGridViewTextures(Context context) {
        super(context);
    }

    public HorizontalGridViewTextures(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridViewTextures(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
