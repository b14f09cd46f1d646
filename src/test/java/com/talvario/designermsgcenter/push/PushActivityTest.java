/*
 * Opens the push settings activity from its deep link under Robolectric and checks, by view
 * visibility, that a push control is on screen while the device-id and user-id texts are not.
 */
package com.talvario.designermsgcenter.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvario.designermsgcenter.R;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The push settings open from their link with the switch shown and the debug ids hidden from users. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    @Test
    public void thePushSettingsHideTheDebugIds() {
        ActivityController<PushActivity> screen = ScreenLinks.open(PushActivity.class,
                ScreenLinks.follow(PushActivity.class, "talvario://m.talvario.com/pushSettings"));
        try {
            // Passes when either switch_push or llOpenPush is shown, so the check holds whichever
            // of the two views the screen displays.
            assertTrue(screen.get().findViewById(R.id.switch_push).isShown() || screen.get().findViewById(R.id.llOpenPush).isShown());
            assertFalse(screen.get().findViewById(R.id.tvDeviceId).isShown());
            assertFalse(screen.get().findViewById(R.id.tvUserId).isShown());
        } finally {
            // Runs in finally so the activity is closed even when an assertion fails.
            ScreenLinks.close(screen);
        }
    }
}
