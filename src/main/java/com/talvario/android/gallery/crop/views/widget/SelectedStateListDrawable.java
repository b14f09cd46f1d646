/*
 * One drawable serves both the selected and default states, and the tint comes from a colour
 * filter that is switched on each state change.
 */
package com.talvario.android.gallery.crop.views.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Shows a drawable as it is, and tinted with the selected colour while its view is selected.
 */
public class SelectedStateListDrawable extends StateListDrawable {

    private final int selectionColor;

    public SelectedStateListDrawable(Drawable drawable, int selectionColor) {
        this.selectionColor = selectionColor;
        // The selected entry comes first because a state list takes the first match, and the empty
        // set matches any state.
        addState(new int[]{android.R.attr.state_selected}, drawable);
        addState(new int[]{}, drawable);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        if (selected) {
            // SRC_ATOP paints the colour only over the drawable's opaque pixels, so its shape is
            // kept.
            super.setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        // Always true, so the view passes its state changes on to onStateChange.
        return true;
    }
}
