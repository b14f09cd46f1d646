/*
 * The browser opens a web page, then the page's call reaches the send-post plugin by its bridge
 * name. Its startPage call with the publish page's URL starts a screen for a result, and no answer
 * is sent until that screen ends. When the result comes back with RESULT_OK and a contentId of
 * "42", the plugin answers the page with the JSON {"postId":"42"}.
 */
package com.talvario.designerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.talvario.appinfo.AppGlobals;
import com.taobao.taopai.business.module.windvane.IHomeSendPostPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A page in the browser that opened the publish screen gets the post id back when the screen ends. */
@RunWith(RobolectricTestRunner.class)
public class PageScreenResultTest {

    @Test
    public void thePublishScreensResultReachesThePagesPlugin() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/community.html"));
        link.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, link).setup().get();
        // the page's call, as the web view's bridge hands it to the plugin
        IHomeSendPostPlugin plugin = (IHomeSendPostPlugin) WVPluginManager.getPlugin("WVIHomeSendPost", browser, browser.getBrowserWebView());
        // The page's callback context is bound to the same web view the plugin was looked up with.
        WVCallBackContext page = new WVCallBackContext(browser.getBrowserWebView());
        plugin.execute("startPage", "{\"url\":\"http://h5.m.taobao.com/taopai/publish.html\"}", page);
        // The recorded start for a result holds the intent that receiveResult later uses to route
        // the result back to the browser.
        ShadowActivity.IntentForResult publish = shadowOf(browser).getNextStartedActivityForResult();
        // No answer before the publish screen returns: the plugin waits for the activity result.
        assertNull(page.getLastResult());

        // The result goes to the browser as if the publish screen had ended; contentId "42" comes
        // back to the page as postId "42".
        shadowOf(browser).receiveResult(publish.intent, Activity.RESULT_OK, new Intent().putExtra("contentId", "42"));
        assertEquals("{\"postId\":\"42\"}", page.getLastResult());
    }
}
