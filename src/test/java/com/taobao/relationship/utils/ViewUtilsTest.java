/*
 * Checks that resource lookup falls back to empty text for a bad id or a null context, and that a
 * toast shown without a context carries the given text.
 */
package com.taobao.relationship.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void aBadResourceOrNoContextGivesNoText() {
        // -1 is not a valid resource id, so the lookup must return empty text rather than throw.
        assertEquals("", ViewUtils.getResourceString(RuntimeEnvironment.getApplication(), -1));
        assertEquals("", ViewUtils.getResourceString(null, android.R.string.ok));
    }

    @Test
    public void aToastWithoutAScreenShowsTheText() {
        ViewUtils.showToastWithoutContext("已关注");

        // The toast's view is expected to be a TextView holding the message; the cast fails if the
        // toast uses another layout.
        TextView text = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("已关注", text.getText().toString());
    }
}
