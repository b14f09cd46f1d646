/*
 * Drives IHomeSendPostPlugin the way the JS bridge would, through execute and onActivityResult
 * with a host activity. startPage opens the given link for result, and only an OK result is
 * answered to the calling page with its content id. The second test checks that an unknown action,
 * empty params and params without a url start nothing.
 */
package com.taobao.taopai.business.module.windvane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.taobao.taopai.business.ShareMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A page's "WVIHomeSendPost" calls reach the send-post plugin through the manifest's bridge service. */
@RunWith(RobolectricTestRunner.class)
public class IHomeSendPostBridgeTest {

    @Test
    public void startPageOpensTheLinkForResultAndAPostedIdAnswersThePage() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            IHomeSendPostPlugin plugin = (IHomeSendPostPlugin) WVPluginManager.getPlugin("WVIHomeSendPost", host.get(), null);
            assertNotNull(plugin);
            // The calling page's callback context; getLastResult shows what was sent back to it.
            WVCallBackContext page = new WVCallBackContext(null);

            // The url in the JSON params is the publish link, which should open
            // ShareMainNewActivity.
            assertTrue(plugin.execute("startPage", "{\"url\":\"http://h5.m.taobao.com/taopai/publish.html\"}", page));
            ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
            assertEquals(ShareMainNewActivity.class.getName(), started.intent.getComponent().getClassName());
            // The request code is the plugin's REQUEST_RESULT, the same code onActivityResult is
            // called with below.
            assertEquals(IHomeSendPostPlugin.REQUEST_RESULT, started.requestCode);

            plugin.onActivityResult(IHomeSendPostPlugin.REQUEST_RESULT, Activity.RESULT_CANCELED,
                    new Intent().putExtra("contentId", "42"));
            // A cancelled result sends nothing back, even though it carries a content id.
            assertNull(page.getLastResult());
            plugin.onActivityResult(IHomeSendPostPlugin.REQUEST_RESULT, Activity.RESULT_OK,
                    new Intent().putExtra("contentId", "42"));
            // An OK result's contentId comes back to the page as postId, so contentId 42 gives
            // {"postId":"42"}.
            assertEquals("{\"postId\":\"42\"}", page.getLastResult());
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void otherActionsAndEmptyParamsOpenNothing() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            IHomeSendPostPlugin plugin = (IHomeSendPostPlugin) WVPluginManager.getPlugin("WVIHomeSendPost", host.get(), null);
            // execute still returns true for openPage, an action this plugin does not open
            // anything for.
            assertTrue(plugin.execute("openPage", "{\"url\":\"http://h5.m.taobao.com/taopai/publish.html\"}", new WVCallBackContext(null)));
            // Empty params and an object without a url also return true.
            assertTrue(plugin.execute("startPage", "", new WVCallBackContext(null)));
            assertTrue(plugin.execute("startPage", "{}", new WVCallBackContext(null)));
            // None of the three calls started an activity.
            assertNull(shadowOf(host.get()).getNextStartedActivity());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
