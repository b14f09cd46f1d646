/*
 * Starts the flutter router from a link whose query holds a page name, URL-encoded JSON arguments
 * and a unique id. It checks that the router starts the transparent page and finishes itself, then
 * opens and closes that page with the intent the router sent.
 */
package com.talvario.fluttercontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvario.fluttercontainer.boost.TransparencyPageActivity;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The flutter router hands its page name and arguments to the transparent flutter page and steps aside; that page opens. */
@RunWith(RobolectricTestRunner.class)
public class FlutterContainerScreensTest {

    @Test
    public void theRouterOpensTheTransparentPageAndCloses() {
        Intent link = ScreenLinks.linkIntent(FlutterRouterActivity.class,
                "talvario://m.talvario.com/flutterRouter?pageName=vote&arguments=%7B%22id%22%3A%227%22%7D&uniqueid=u1");
        ActivityController<FlutterRouterActivity> router = Robolectric.buildActivity(FlutterRouterActivity.class, link).setup();
        // setup() alone is enough for the hand-off, so the router starts the page while going
        // through the lifecycle that setup runs.
        Intent started = shadowOf(router.get()).getNextStartedActivity();
        assertEquals(TransparencyPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(router.get().isFinishing());
        router.destroy();
        // Reusing the router's intent means the page opens with the extras the router put in it.
        ScreenLinks.close(ScreenLinks.open(TransparencyPageActivity.class, started));
    }
}
