/*
 * Starts the design activity with a plain intent and moves the main looper's clock two seconds
 * ahead, so delayed posted work runs as well. It then checks that the activity is still open, that
 * the room selector fragment has been added under its tag, and that the fragment's view holds the
 * room list container. The finally block drives the activity to destroy even when an assertion
 * fails.
 */
package com.valrinor.hsdesign.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The design tab's "new design" opens the room chooser, whose drag layout holds the room list. */
@RunWith(RobolectricTestRunner.class)
public class HsDesignExActivityTest {

    @Test
    public void newDesignOpensTheRoomSelector() {
        // Set up here instead of in a @Before, since this is the only test in the class.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ActivityController<HsDesignExActivity> screen = Robolectric.buildActivity(HsDesignExActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HsDesignExActivity.class)).setup();
        try {
            // idleFor advances the looper's clock and runs every task that falls due within the 2
            // s; idle alone would leave tasks posted with a delay waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(screen.get().isFinishing());
            // null here means the selector was never added under this tag.
            Fragment selector = screen.get().getSupportFragmentManager().findFragmentByTag("HomePageNewHopeRoomSelector");
            assertNotNull(selector);
            // requireView throws if the fragment has no view yet, so this also checks that the
            // selector's view was created.
            assertNotNull(selector.requireView().findViewById(com.valrinor.hsdesign.R.id.flRoomListContainer));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
