/*
 * Follows the settings link to SettingsActivity and clicks its push and feedback entries. Each
 * click's started intent is checked and then used to build that screen. Every started intent is
 * taken from the application's queue in the same order as the clicks, and all three controllers
 * are destroyed at the end.
 */
package com.talvario.designermine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;
import com.talvario.designermsgcenter.push.PushActivity;
import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The mine tab's settings link opens the settings menu, whose entries open their own screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * Each call takes one intent off the queue, so a call must follow each action that starts a
     * screen, or later checks would read the wrong intent.
     */
    private static Intent next(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesOpenThePushAndHelpScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before routing and before any of the screens is built.
        AppGlobals.setApplication(app);
        Nav.from(app).toUri("talvario://m.talvario.com/settings");
        Intent settingsIntent = next(app);
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        // The settings screen is built from the intent the router produced, so it sees the same
        // extras.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
        settings.get().findViewById(R.id.itemPushSettings).performClick();
        Intent pushIntent = next(app);
        assertEquals(PushActivity.class.getName(), pushIntent.getComponent().getClassName());
        settings.get().findViewById(R.id.itemFeedback).performClick();
        Intent helpIntent = next(app);
        assertEquals(HelpAndFeedbackActivity.class.getName(), helpIntent.getComponent().getClassName());

        // notifications are allowed here, so the push screen shows its switch instead of the shortcut
        ActivityController<PushActivity> push = Robolectric.buildActivity(PushActivity.class, pushIntent).setup();
        Activity pushScreen = push.get();
        // These ids come from the message centre module's resources, not this module's.
        assertEquals(View.VISIBLE, pushScreen.findViewById(com.talvario.designermsgcenter.R.id.switch_push).getVisibility());
        assertEquals(View.GONE, pushScreen.findViewById(com.talvario.designermsgcenter.R.id.llOpenPush).getVisibility());
        ActivityController<HelpAndFeedbackActivity> help = Robolectric.buildActivity(HelpAndFeedbackActivity.class, helpIntent).setup();

        // Tears down in the reverse order of creation.
        help.pause().stop().destroy();
        push.pause().stop().destroy();
        settings.pause().stop().destroy();
    }
}
