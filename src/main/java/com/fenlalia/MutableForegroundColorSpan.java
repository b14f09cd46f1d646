/*
 * A text style whose foreground color can be changed after it is applied: each redraw paints the
 * text with whatever mColor holds at that moment.
 */
package com.fenlalia;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class MutableForegroundColorSpan extends CharacterStyle implements
        UpdateAppearance {
    public int mColor;

    public MutableForegroundColorSpan() {
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(mColor);
    }

    public void setColor(int color) {
        mColor = color;
    }
}
