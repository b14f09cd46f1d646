package com.valrinor.hshomepage.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A flutter link (talvario://m.talvario.com/flutter?flutter_path=PAGE&...), as the link gate that
 * the application's HsFlutterNav registers turns it, opens the flutter page container on PAGE with
 * the other parameters, on the shared engine; other links pass.
 */
@RunWith(RobolectricTestRunner.class)
public class HSFlutterActivityTest {

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void aFlutterLinkOpensTheFlutterPageWithItsParameters() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = HsFlutterNav.toFlutterIntent(RuntimeEnvironment.getApplication(),
                link("talvario://m.talvario.com/flutter?un_flutter=true&flutter_path=vote"));
        assertNotNull(intent);
        assertEquals(HSFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(HsFlutterNav.toFlutterIntent(RuntimeEnvironment.getApplication(),
                link("talvario://m.talvario.com/feedback?flutter_path=vote")));

        // Created on the shared engine; no Dart runs in the engine's stand-in, so the page is not
        // resumed here (a page whose engine runs no Dart closes itself on resume).
        ActivityController<HSFlutterActivity> controller =
                Robolectric.buildActivity(HSFlutterActivity.class, intent).create().start();
        HSFlutterActivity page = controller.get();
        assertEquals("vote", page.getUrl());
        assertEquals("true", page.getUrlParams().get("un_flutter"));
        assertNotNull(page.getFlutterEngine());
        controller.stop().destroy();
    }

    @Test
    public void aPageWhoseEngineRunsNoDartClosesOnResumeAndPausesCleanly() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = HsFlutterNav.toFlutterIntent(RuntimeEnvironment.getApplication(),
                link("talvario://m.talvario.com/flutter?flutter_path=vote"));
        ActivityController<HSFlutterActivity> controller =
                Robolectric.buildActivity(HSFlutterActivity.class, intent).create().start().resume();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
