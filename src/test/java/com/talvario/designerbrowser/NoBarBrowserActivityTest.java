/*
 * Both the link test and the transparent-bar test build the screen from a VIEW intent with the
 * hybrid category, and run its full lifecycle through destroy. The transparent-bar test also sends
 * a later intent with no link, which must not close a page already open. The no-link test only
 * runs create.
 */
package com.talvario.designerbrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.talvario.appinfo.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The browser screen without its own bar: a web link opens it with its web view; no link closes it. */
@RunWith(RobolectricTestRunner.class)
public class NoBarBrowserActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWebLinkOpensThePageInItsWebView() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/nobar.html"));
        intent.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        ActivityController<NoBarBrowserActivity> controller = Robolectric.buildActivity(NoBarBrowserActivity.class, intent).setup();
        NoBarBrowserActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        // A non-null parent shows the web view was added to the screen's layout, not just created.
        assertNotNull(activity.browserWebView);
        assertTrue(activity.browserWebView.getParent() != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void noLinkClosesTheScreenAtOnce() {
        NoBarBrowserActivity activity = Robolectric.buildActivity(NoBarBrowserActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewIntentWithoutALinkLeavesATransparentBarPageOpen() {
        // The query value wx_navbar_transparent=true is what sets the transparent-bar flag checked
        // next.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/nobar.html?wx_navbar_transparent=true"));
        intent.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        ActivityController<NoBarBrowserActivity> controller = Robolectric.buildActivity(NoBarBrowserActivity.class, intent).setup();
        assertTrue(controller.get().isActionbarTransparent);
        // The later intent has neither data nor extras; the page keeps running and does not
        // finish.
        controller.newIntent(new Intent());
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
