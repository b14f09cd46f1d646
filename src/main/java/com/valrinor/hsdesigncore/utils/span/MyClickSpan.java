/*
 * A clickable span that draws its text in a chosen color and underline style; a click only clears
 * the TextView highlight and takes no other action.
 */
package com.valrinor.hsdesigncore.utils.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class MyClickSpan extends ClickableSpan {

    public int color;
    /**
     * Sentinel value: when color equals -666666, updateDrawState keeps the color set by the base
     * span.
     */
    public int defaultValue = -666666;
    public boolean useUnderLine;

    public MyClickSpan(int color, boolean useUnderLine) {
        this.color = color;
        this.useUnderLine = useUnderLine;
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(widget.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (color != defaultValue) {
            ds.setColor(color);
        }
        ds.setUnderlineText(useUnderLine);
    }
}
