/*
 * Opens the template selector sheet through its companion start with the tag "SELECTOR", checks
 * that the fragment manager holds it, and then recreates the activity as a rotation would. The
 * sheet's content comes from a lambda, and a recreated fragment cannot get that lambda back. The
 * test therefore expects the sheet to be gone after recreation rather than restored empty.
 */
package com.valrinor.hsprofile.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/** The template selector sheet across a rotation of its screen. */
@RunWith(RobolectricTestRunner.class)
public class DesignTemplateSelectorFragmentTest {

    @Test
    public void aRotatedScreenClosesTheSheetWhoseContentItCannotRebuild() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // The content factory and the close callback are Kotlin function types given as Java
            // lambdas; 0.85f is passed as given.
            DesignTemplateSelectorFragment.Companion.start(controller.get().getSupportFragmentManager(), "Templates", "SELECTOR",
                    0.85f, sheet -> new Fragment(), () -> Unit.INSTANCE);
            // The show is committed asynchronously, so the looper is drained before the tag
            // lookup.
            ShadowLooper.idleMainLooper();
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("SELECTOR"));

            // recreate destroys the activity and builds a new one that restores its fragments;
            // draining the looper lets the sheet close itself.
            controller.recreate();
            ShadowLooper.idleMainLooper();
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("SELECTOR"));
        } finally {
            // Runs the remaining lifecycle so the activity does not outlive the test.
            controller.pause().stop().destroy();
        }
    }
}
