/*
 * Follows the my-design-works link from a bare host activity and checks that it resolves to
 * MyDesignWorkActivity. It then starts that screen with the very intent the link produced and
 * checks that the screen stays open.
 */
package com.talvario.designermywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The mine page's "my design works" link opens the works screen. */
@RunWith(RobolectricTestRunner.class)
public class MyDesignWorkActivityTest {

    @Test
    public void theMyWorksLinkOpensTheWorksScreen() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.from(host).toUri("talvario://m.talvario.com/myDesignWorks");
        // Nav starts the activity on the host, so the shadow's record of started intents holds the
        // result. A link that started nothing would leave it null and fail on getComponent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MyDesignWorkActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MyDesignWorkActivity> controller = Robolectric.buildActivity(MyDesignWorkActivity.class, started).setup();
        // Runs what the screen posted during setup, so a screen that closes itself afterwards is
        // caught by the next assertion.
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
        // Takes the screen through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
