/*
 * Clicks two kind buttons on MafiaMainActivity and checks the shared result text, which in this
 * run shows an empty list for each kind.
 */
package com.taobao.taopai.mafia;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The feature hub page shows, for the kind tapped, the features the hub holds. */
@RunWith(RobolectricTestRunner.class)
public class MafiaMainActivityTest {

    @Test
    public void eachKindShowsItsFeatures() {
        ActivityController<MafiaMainActivity> page = Robolectric.buildActivity(MafiaMainActivity.class).setup();
        try {
            // Each click rewrites the same result TextView, so the second check sees only the
            // effect kind.
            page.get().findViewById(R.id.taopai_filter).performClick();
            TextView result = page.get().findViewById(R.id.taopai_result);
            assertEquals("filter = []", result.getText().toString());
            page.get().findViewById(R.id.taopai_effect).performClick();
            assertEquals("effect = []", result.getText().toString());
        } finally {
            // Tearing down in finally releases the activity even when an assertion fails.
            page.pause().stop().destroy();
        }
    }
}
