/*
 * Checks the chained span builder under Robolectric. Each append starts a new piece of text, and
 * the setters that follow style that piece. Build returns the text, and the overload that takes a
 * view also puts the text into it. One test traces span ranges over two pieces, and the other
 * shows that a setter called before any piece leaves the text unstyled.
 */
package com.valrinor.hsdesigncore.utils.span;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanBuildTest {

    @Test
    public void eachSetterStylesTheLastPieceAndBuildFillsTheView() {
        // Robolectric's application gives the TextView a real context without a device.
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        SpannableStringBuilder text = SpanBuild.get()
                .append("Style ").setTextColor(Color.GRAY)
                .append("Modern").setTextColor(Color.BLACK).setTextIsBoldItalic()
                .build(view);

        assertEquals("Style Modern", view.getText().toString());
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // There are two color spans, one for each piece: gray on "Style " and black on "Modern".
        assertEquals(2, colors.length);
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, styles.length);
        // "Style " has 6 characters, so "Modern" runs from 6 to 12. The one bold-italic span
        // covers only that range, which shows that a setter styles only the piece appended last.
        assertEquals(6, text.getSpanStart(styles[0]));
        assertEquals(12, text.getSpanEnd(styles[0]));
    }

    @Test
    public void aSetterBeforeAnyAppendStylesNothing() {
        // The red color is set while no piece exists yet, so nothing takes it and "plain" carries
        // no color span.
        SpannableStringBuilder text = SpanBuild.get().setTextColor(Color.RED).append("plain").build();
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
