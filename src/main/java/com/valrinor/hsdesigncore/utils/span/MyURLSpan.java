/*
 * A URL span that opens its link through the base class on click and then clears the TextView
 * highlight, and draws with a chosen color and underline flag.
 */
package com.valrinor.hsdesigncore.utils.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class MyURLSpan extends URLSpan {

    public int color;
    public int defaultValue = -666666;
    public boolean useUnderLine;

    public MyURLSpan(String url, int color, boolean useUnderLine) {
        super(url);
        this.color = color;
        this.useUnderLine = useUnderLine;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(widget.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // When color equals the -666666 sentinel, the link color applied by the base draw state is
        // kept.
        if (color != defaultValue) {
            ds.setColor(color);
        }
        ds.setUnderlineText(useUnderLine);
    }
}
