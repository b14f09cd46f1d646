package com.talvario.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The screens a test's code started, looked up by screen: listeners that an earlier test of the
 * same run left on the app-wide broadcast manager (a sign-in answer, say) can start other screens
 * first.
 */
public final class StartedScreens {

    private StartedScreens() {
    }

    /** Takes the started intents until one for screen and returns it; null when none is left. */
    public static Intent next(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
