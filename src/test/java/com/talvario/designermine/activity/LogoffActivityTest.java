/*
 * Builds LogoffActivity directly and checks that its way and duration text views show the
 * activity's own static texts, and that the back button finishes the screen.
 */
package com.talvario.designermine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoffActivityTest {

    @Before
    public void setApplication() {
        // The application is registered globally before the activity is built.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageExplainsAccountDeletionAndBackCloses() {
        LogoffActivity activity = Robolectric.buildActivity(LogoffActivity.class).setup().get();

        TextView way = activity.findViewById(R.id.tvLogoffWay);
        // Both sides are compared as plain strings, so any styling spans on the texts do not
        // affect the check.
        assertEquals(LogoffActivity.getWayText().toString(), way.getText().toString());
        TextView duration = activity.findViewById(R.id.tvLogoffDuration);
        assertEquals(LogoffActivity.getDurationText().toString(), duration.getText().toString());

        activity.findViewById(R.id.ivLogoffBack).performClick();
        // A finishing activity shows that the back click called finish.
        assertTrue(activity.isFinishing());
    }
}
