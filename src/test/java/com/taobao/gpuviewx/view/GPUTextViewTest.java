/*
 * Checks that a GPUTextView measured with no size limit takes its width from the widest of its
 * lines. It compares a two-line text against its long line alone, so a short first line must not
 * cap the width.
 */
package com.taobao.gpuviewx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPUTextViewTest {

    @Test
    public void aLongerLaterLineSetsTheMeasuredWidth() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        GPUTextView twoLines = new GPUTextView(metrics);
        twoLines.setText("Hi\nA much longer second line");
        GPUTextView longLineOnly = new GPUTextView(metrics);
        longLineOnly.setText("A much longer second line");

        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        twoLines.measure(unspecified, unspecified);
        longLineOnly.measure(unspecified, unspecified);

        // A zero width would make the equality below pass trivially, so it is ruled out first.
        assertTrue(longLineOnly.getMeasuredSize().width > 0);
        assertEquals(longLineOnly.getMeasuredSize().width, twoLines.getMeasuredSize().width);
    }
}
