/*
 * These tests cover how BrowserActivity picks its URL and sets up its web view. The URL comes from
 * a VIEW intent's data with the hybrid category, or from the "myBrowserUrl" extra when there is no
 * data. With neither, the screen finishes during create. The tests also check that the page's
 * nativeBack call through the JS bridge closes the screen with a single success answer, and that
 * the form-data extra reaches the web view's settings.
 */
package com.talvario.designerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import com.talvario.appinfo.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWebLinkOpensTheBrowserWithItsWebView() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/page.html"));
        intent.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getBrowserWebView());
        assertNotNull(activity.findViewById(R.id.talvario_webview));
    }

    @Test
    public void aPagesNativeBackClosesTheBrowserAndIsAnsweredOnce() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/page.html"));
        intent.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The callback context is bound to the browser's web view, so the plugin's answer goes
        // back to that page.
        WVCallBackContext call = new WVCallBackContext(activity.getBrowserWebView(), "1");
        List<Boolean> answers = new ArrayList<>();
        // Each answer adds its success flag, so a second answer would show up as a second entry.
        call.setResultListener((success, json) -> answers.add(success));

        // This is the call a page makes: object "WVNative", method "nativeBack" and empty JSON
        // arguments.
        WVJsBridge.getInstance().callMethod(activity.getBrowserWebView(), "WVNative", "nativeBack", "{}", call);
        // Idling runs the answer and the finish if they were posted instead of run at once.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one successful answer is expected, not zero and not two.
        assertEquals(List.of(true), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlClosesTheBrowserAtOnce() {
        // Only create() runs, because the check is that the screen finishes before it ever starts.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUrlExtraIsUsedWhenTheIntentHasNoData() {
        // The intent has no data, so only the extra can supply the URL.
        Intent intent = new Intent().putExtra("myBrowserUrl", "https://example.invalid/extra.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSaveFormDataExtraReachesTheWebView() {
        // "SAVE_FORMAT_DATA" set to false must turn off saving form data in the web view's
        // settings.
        Intent intent = new Intent().putExtra("myBrowserUrl", "https://example.invalid/form.html")
                .putExtra("SAVE_FORMAT_DATA", false);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertFalse(activity.getBrowserWebView().getCoreView().getSettings().getSaveFormData());
    }
}
