/*
 * Style span that draws its text in faux bold and a fixed dark gray, then applies the style passed
 * to the constructor.
 */
package com.talvario.android.designerbusiness.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.StyleSpan;

public class TextBlodColorSpan extends StyleSpan {

    public TextBlodColorSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true); // 是否加粗
        tp.setColor(Color.parseColor("#333333"));
        // super then applies the constructor's typeface style; the fake bold set above stays on.
        super.updateDrawState(tp);
    }
}
